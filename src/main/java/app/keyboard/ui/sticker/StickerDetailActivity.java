/*
 * Shows the detail page of one sticker pack, passed as a Serializable "sticker_model" intent
 * extra, with its images in a three-column grid. onCreate fills the header, sends a view-count
 * request through DownloadService and takes the downloaded state from the user sticker folder. If
 * that folder is missing it shows the cache folder's images, or starts a download and hides the
 * action buttons. A StickerDownloadEvent for this sticker later loads the cached images and shows
 * the buttons. onDownloadButtonClick deletes an owned pack or opens a StickerDialog, with the
 * static ImageQueue kept in step with the downloaded and praise state.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.PauseOnFling;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.listener.event.StickerDownloadEvent;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ListUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.RecyclerViewUtil;
import com.android.inputmethod.common.view.xrecyclerview.FooterViewCallback;
import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerDetailActivity extends AppCompatActivity
		implements View.OnClickListener, FooterViewCallback {

	@SuppressLint("HandlerLeak")
	Handler handler = new MessageHandler(this);
	ImageView hideKeyboardIcon;
	TextView downloadText;
	ImageView downloadIcon;
	/**
	 * Chooses delete or download in onDownloadButtonClick, and is mirrored into ImageQueue each
	 * time it is set.
	 */
	boolean downloaded;
	private ImageView avatarView;
	ImageView praiseIcon;
	private XRecyclerViewFix recyclerView;
	private RequestManager imageLoader;
	private ImageAdapter adapter;
	RelativeLayout inputTextLayout;
	EditText inputText;
	InputMethodManager inputMethodManager;
	/**
	 * A quarter of the screen height in pixels; for example, 480 on a 1920-pixel-tall screen.
	 */
	int thumbWidth;
	StickerModel sticker;
	/**
	 * Emptied with ListUtils.clear in onDestroy.
	 */
	List<Animation> animations;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_detail);

		// Initialised before any DrawableUtils.getDrawable call below.
		DrawableUtils.init(this);
		// Registered before downloadSticker may be called further down, so the completion event
		// for that download is not missed.
		EventBus.getDefault().register(this);
		findViewById(R.id.detail_root).addOnLayoutChangeListener(new KeyboardVisibilityListener(this));

		thumbWidth = DensityUtils.getScreenHeight(this) / 4;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		inputTextLayout = findViewById(R.id.input_text_rel);
		inputTextLayout.setVisibility(View.GONE);

		// Sets the input bar's top margin to the status bar height, so the bar sits below the
		// status bar.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputTextLayout.getLayoutParams();
		layoutParams.topMargin = DensityUtils.getStatusBarHeight(this);
		inputTextLayout.setLayoutParams(layoutParams);

		hideKeyboardIcon = findViewById(R.id.hide_keyboard_img);

		inputText = findViewById(R.id.input_text);
		inputText.addTextChangedListener(new InputTextWatcher(this));

		hideKeyboardIcon.setOnClickListener(new ClearTextClickListener(this));

		animations = new ArrayList<>();

		findViewById(R.id.fl_back).setOnClickListener(this);
		View viewById = findViewById(R.id.fl_end);
		viewById.setVisibility(View.VISIBLE);
		viewById.setOnClickListener(this);

		((TextView) findViewById(R.id.tv_label)).setText(R.string.vivi_sticker);
		((ImageView) findViewById(R.id.iv_right))
				.setImageDrawable(getResources().getDrawable(R.drawable.sticker_detail_share));

		downloadText = findViewById(R.id.sticker_detail_download_text_view);
		avatarView = findViewById(R.id.sticker_avatar);
		praiseIcon = findViewById(R.id.sticker_iv_praise);
		downloadIcon = findViewById(R.id.sticker_iv_download);
		ImageView authorIcon = findViewById(R.id.author_icon);

		TextView name = findViewById(R.id.sticker_tv_name);
		TextView author = findViewById(R.id.author_name);
		TextView authorDetail = findViewById(R.id.author_des);

		// Everything below depends on this extra; without it the else branch shows a toast and
		// finishes.
		Serializable param = getIntent().getSerializableExtra("sticker_model");
		imageLoader = Glide.with(this);
		if (param != null) {
			this.sticker = (StickerModel) param;
			name.setText(sticker.getName());
			author.setText(sticker.getAuthor_name());
			authorDetail.setText(sticker.getAuthor_desc());

			imageLoader.load(sticker.getAuthor_top_img()).into(authorIcon);
			imageLoader.load(sticker.getPreview_1()).into(avatarView);

			// add views count
			String url = "https://www.sticker-service.example/api/v2/stickers/" + sticker.getId() + "/views/";
			// Only the URL is handed to DownloadService; no result is read back here.
			DownloadService.start(this, url);

			recyclerView = findViewById(R.id.emoji_detail_recyc);
			// Three columns, matching the cell width that ImageAdapter computes as a third of the
			// screen width.
			GridLayoutManager manager = new GridLayoutManager(this, 3);
			PauseOnFling listener = new PauseOnFling(imageLoader);
			recyclerView.addOnScrollListener(listener);
			recyclerView.setLayoutManager(manager);
			// Pull refresh and load more are both off, so the footer callbacks do nothing and the
			// grid is filled only through setFiles.
			recyclerView.setPullRefreshEnabled(false);
			recyclerView.setLoadingMoreEnabled(false);
			adapter = new ImageAdapter(this);
			recyclerView.addItemDecoration(new RecyclerViewUtil.HeaderSpacesItemDecoration(
					DensityUtils.dpToPx(this, 4)));
			recyclerView.setFootView(LayoutInflater.from(this).inflate(R.layout.main_recyvler_footer_view,
					null), this);
			recyclerView.setLoadingListener(new RefreshListener(this));

			recyclerView.setAdapter(adapter);
			recyclerView.addOnScrollListener(new DetailScrollListener(this));
			findViewById(R.id.detail_author).setOnClickListener(new AuthorClickListener(this));
			// A sticker liked earlier starts with the praised icon, and ImageQueue is told.
			if (StickerHelper.isStickerLiked(sticker.getId())) {
				praiseIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sticker_detail_praised));
				ImageQueue.markPraised();
			}

			praiseIcon.setOnClickListener(new DetailPraiseClickListener(this));
			praiseIcon.setOnTouchListener(new DetailAnimationCollector(this));

			downloadIcon.setOnClickListener(new DownloadButtonClickListener(this));
			downloadIcon.setOnTouchListener(new DetailAnimationRegistrar(this));
			downloadText.setOnClickListener(new DownloadTextClickListener(this));

			downloadText.setOnTouchListener(new DetailAnimationTracker(this));

			File userDir = StickerHelper.getUserStickerDir(sticker.getId());
			// When the user folder is not a directory, whatever is at that path is deleted and
			// userDir is switched to the cache folder, so the image list below can still come from
			// a cached copy.
			if (!userDir.isDirectory()) {
				userDir.delete();
				userDir = StickerHelper.getCacheStickerDir(sticker.getId());
				downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.sticker_detail_download));
				downloadText.setText(R.string.sticker_download_button_string);
				downloadText.setBackground(DrawableUtils.getDrawable(R.drawable.sticker_down_bg));
				downloaded = false;
				ImageQueue.setDownloaded(false);
			} else {
				downloadIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.sticker_detail_downloaded));
				downloadText.setText(R.string.sticker_delete_button_string);
				downloadText.setBackground(DrawableUtils.getDrawable(R.drawable.sticker_delete_button_bg));
				downloaded = true;
				ImageQueue.setDownloaded(true);
			}

			// Images come from whichever folder userDir now names. If that folder is missing too,
			// the download starts and the buttons stay hidden until onMessageEvent shows them.
			if (userDir.isDirectory()) {
				ArrayList<java.io.File> files = StickerHelper.listStickerImages(userDir);
				adapter.setFiles(files);
				downloadIcon.setVisibility(View.VISIBLE);
				praiseIcon.setVisibility(View.VISIBLE);
				downloadText.setVisibility(View.VISIBLE);
			} else {
				userDir.delete();
				DownloadService.downloadSticker(this, sticker);
				downloadIcon.setVisibility(View.GONE);
				praiseIcon.setVisibility(View.GONE);
				downloadText.setVisibility(View.GONE);
			}
		} else {
			LogUtils.error("Sticker Error");
			ToastUtils.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Required by FooterViewCallback; loading more is disabled in onCreate, so nothing is expected
	 * here.
	 */
	@Override
	public void onLoadingMore(View view) {
		// Do nothing
	}

	@Override
	public void onLoadMoreComplete(View view) {
		// Do nothing
	}

	static final void playAnimation(LottieAnimationView targetView, LottieComposition animation) {
		// The composition is set before playback, so the view plays the given animation rather
		// than one it held before.
		targetView.setComposition(animation);
		targetView.playAnimation();
	}

	/**
	 * If sticker downloaded, delete it; if not download, show ad dialog
	 */
	public final void onDownloadButtonClick() {
		// The state flips to not downloaded only when restoreSticker reports success; on failure
		// the page keeps showing the pack as owned.
		if (downloaded) {
			String stickerId = String.valueOf(sticker.getId());
			File root = new File(StickerHelper.getUserDir(), stickerId);
			if (StickerHelper.restoreSticker(root, stickerId)) {
				downloaded = false;
				downloadIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_detail_download));
				downloadText.setText(R.string.sticker_download_button_string);
				downloadText.setBackground(getResources().getDrawable(R.drawable.sticker_down_bg));
				ImageQueue.setDownloaded(false);
			}
		} else {
			// Marked ready before show, so only the end of the first progress phase remains before
			// the second can start; DownloadCompleteListener is called when the dialog is
			// dismissed after completing.
			new StickerDialog(this, sticker.getIcon(), new DownloadCompleteListener(this)).markPackReady().show();
		}
	}

	/**
	 * Besides hiding the bar and keyboard, this turns off focusability, so a touch cannot give the
	 * field focus again until something re-enables it.
	 */
	public final void hideInputText() {
		inputTextLayout.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
		inputText.setFocusable(false);
		inputText.setFocusableInTouchMode(false);
		inputText.clearFocus();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fl_back:
				onBackPressed();
				break;
			case R.id.fl_end:
				ActivityUtils.share(this);
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(StickerDownloadEvent event) {
		if (event == null) {
			return;
		}
		int stickerId = event.stickerId;

		if (stickerId == 0) {
			return;
		}

		// Events for other stickers are ignored; a match lists the cache folder's images and shows
		// the three buttons that onCreate hid.
		if (stickerId == sticker.getId()) {
			File cacheStickerDir = StickerHelper.getCacheStickerDir(sticker.getId());
			if (cacheStickerDir.isDirectory()) {
				ArrayList<java.io.File> files = StickerHelper.listStickerImages(cacheStickerDir);
				adapter.setFiles(files);
				praiseIcon.setVisibility(View.VISIBLE);
				downloadIcon.setVisibility(View.VISIBLE);
				downloadText.setVisibility(View.VISIBLE);
				// 更新缩略图
				java.io.File iconFile = StickerHelper.findIconFile(cacheStickerDir);
				if (iconFile != null && iconFile.isFile()) {
					imageLoader.load(iconFile.getPath()).into(avatarView);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The input bar and keyboard are hidden whenever the activity leaves the foreground.
		hideInputText();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters and clears pending handler work so nothing reaches the destroyed views, then
		// dequeues ImageQueue.
		EventBus.getDefault().unregister(this);
		ListUtils.clear(animations);
		handler.removeCallbacksAndMessages(null);
		ImageQueue.dequeue();
	}

	/**
	 * Static so listeners holding the activity can show the praised state; it also makes the icon
	 * visible, since onCreate hides it while the pack is missing.
	 */
	static void showPraised(StickerDetailActivity activity) {
		activity.praiseIcon.setVisibility(View.VISIBLE);
		activity.praiseIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sticker_detail_praised));
	}

	/**
	 * Grid adapter over a list of image files, where each cell has the same fixed size.
	 */
	final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		ArrayList<java.io.File> files = new ArrayList<>();
		private final int itemWidth;
		Context context;
		private final int itemHeight;

		public ImageAdapter(StickerDetailActivity context) {
			this.context = context;
			// A cell is a third of the screen width less a 4 dp margin, and its height is two
			// thirds of the width after removing the margin once more. Example: 1080 px wide with
			// 4 dp = 12 px gives width 348 and height (348 - 12) * 2 / 3 = 224.
			int margin = DensityUtils.dpToPx(this.context, 4);
			itemWidth = DensityUtils.getScreenWidth(this.context) / 3 - margin;
			itemHeight = (itemWidth - margin) * 2 / 3;
		}

		@NonNull
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
				int viewType) {
			View itemView = LayoutInflater.from(this.context)
					.inflate(R.layout.sticker_detail_item, parent, false);
			// Replaces the inflated layout params, so every cell gets the computed size whatever
			// the layout file says.
			itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));
			return new ImageViewHolder(itemView);
		}

		@Override
		public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
				@SuppressLint("RecyclerView") int position) {
			ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
			// Glide loads the File directly, and the click listener is bound to this position.
			imageLoader.load(files.get(position))
					.into(imageViewHolder.image);
			imageViewHolder.image.setOnClickListener(new ImageItemClickListener(this, position));
		}

		@Override
		public final int getItemCount() {
			return this.files.size();
		}

		/**
		 * Keeps the caller's list rather than a copy, and redraws every cell.
		 */
		public final void setFiles(ArrayList<java.io.File> files) {
			this.files = files;
			notifyDataSetChanged();
		}

		private final class ImageViewHolder extends RecyclerView.ViewHolder {
			ImageView image;

			ImageViewHolder(View itemView) {
				super(itemView);
				this.image = itemView.findViewById(R.id.image_sticker);
			}
		}
	}
}
