/*
 * Binds a category's sticker list, where each StickerListItem's type picks the row: 4 sticker
 * card, 5 contributors image, 6 ad container, 7 load-error row. Sticker rows load four previews
 * through Glide and give their clicks and touches to listener classes that receive this adapter.
 * The ad view is kept in a field and moved into whichever ad card was bound last, so setAdView
 * works before or after that row is bound. Animations collected in animations are cancelled when
 * the adapter leaves its RecyclerView.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.LoadErrorViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.CounterUtils;
import com.android.inputmethod.common.utils.ImageSizeUtils;
import com.android.inputmethod.common.utils.ListUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.view.AutoScrollViewPager;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

	public AutoScrollViewPager bannerPager;
	/**
	 * addItems locks on this list while appending and does not notify the RecyclerView, so the
	 * caller must do that.
	 */
	final ArrayList<StickerListItem> items = new ArrayList<>();

	private LayoutInflater inflater;

	StickerActionListener listener;

	Context context;

	private RequestManager glideManager;

	/**
	 * The load-error row bound most recently; its retry text gets a RetryClickListener on every
	 * bind.
	 */
	LoadErrorViewHolder loadErrorHolder;

	/**
	 * Card of the ad row bound most recently, null until one is bound; adView is the view placed
	 * in it.
	 */
	private CardView adCard;
	private View adView;

	/**
	 * Animations created by the row touch listeners, cancelled together in
	 * onDetachedFromRecyclerView.
	 */
	List<Animation> animations;

	private static final class ContributorsViewHolder extends RecyclerView.ViewHolder {

		ImageView image;

		ContributorsViewHolder(View view) {
			super(view);
			image = view.findViewById(R.id.sticker_image);
		}
	}

	private static final class AdViewHolder extends RecyclerView.ViewHolder {

		CardView adContainer;

		AdViewHolder(View view) {
			super(view);
			adContainer = view.findViewById(R.id.sticker_ad);
		}
	}

	interface StickerActionListener
	{
		void onPreviewClick(StickerModel sticker, ImageView download, ImageView praise);
		void onRetryClick();

		void onDownloadClick(StickerModel sticker, ImageView downloadIcon, TextView downloadCount);
	}

	StickerCategoryAdapter(Context context, RequestManager glideManager) {
		this.context = context;
		this.animations = new ArrayList<>();
		this.inflater = LayoutInflater.from(context);
		this.glideManager = glideManager;
	}

	public final void setAdView(View adView) {
		// With a card already bound its old content is removed and the new view added; the field
		// changes only if addView succeeds, which it does not when the view still has a parent.
		// With no card yet the view is only stored, and the next ad bind adds it.
		if (adCard != null) {
			adCard.removeAllViews();
			try {
				adCard.addView(adView);
				this.adView = adView;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			this.adView = adView;
		}
	}

	@Override @NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		// Only types 4 to 7 get a holder, so getItemViewType must return one of them for every
		// item.
		switch (viewType) {
			// 表情条目
			case 4:
				View viewItemSticker = inflater.inflate(R.layout.keyboard_sticker_item, parent, false);
				return new StickerViewHolder(viewItemSticker);
			// 贡献者图片
			case 5:
				View view = inflater.inflate(R.layout.sticker_adapter_contributors_hoder_image_view, parent, false);
				// Replaces the inflated size so the contributors image fills the width and takes
				// its own height.
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				view.setLayoutParams(layoutParams);
				return new ContributorsViewHolder(view);
			// 广告
			case 6:
				View viewAd = inflater.inflate(R.layout.sticker_adapter_hoder_ad_view, parent, false);
				return new AdViewHolder(viewAd);
			// 加载失败
			case 7:
				View viewLoadError = inflater.inflate(R.layout.common_load_error_layout, parent, false);
				return new LoadErrorViewHolder(viewLoadError);
		}
		return null;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof StickerViewHolder) {
			final StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
			// A null item or sticker leaves the row without new content or listeners.
			if (items.get(position) != null && items.get(position).sticker != null) {
				final StickerModel sticker = items.get(position).sticker;
				stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, sticker, stickerViewHolder));
				// Placeholders come from ImageSizeUtils by index, position to position+3, so the
				// four slots of one row get four consecutive indexes.
				glideManager.load(sticker.getPreview_1()).apply(new RequestOptions().placeholder(ImageSizeUtils.Holder.INSTANCE.get(context, position))).into(stickerViewHolder.previewImage1);
				glideManager.load(sticker.getPreview_2()).apply(new RequestOptions().placeholder(ImageSizeUtils.Holder.INSTANCE.get(context, position+1))).into(stickerViewHolder.previewImage2);
				glideManager.load(sticker.getPreview_3()).apply(new RequestOptions().placeholder(ImageSizeUtils.Holder.INSTANCE.get(context, position+2))).into(stickerViewHolder.previewImage3);
				glideManager.load(sticker.getPreview_4()).apply(new RequestOptions().placeholder(ImageSizeUtils.Holder.INSTANCE.get(context, position+3))).into(stickerViewHolder.previewImage4);
				stickerViewHolder.nameText.setText(sticker.getName());
				stickerViewHolder.downloadCountText.setText(sticker.getNum_view());
				stickerViewHolder.praiseCountText.setText(sticker.getNum_favour());
				// The download icon depends on whether the path from getUserStickerDir is an
				// existing directory, checked on every bind.
				StickerHelper.setDownloadIcon(StickerHelper.getUserStickerDir(sticker.getId()).isDirectory(), stickerViewHolder.downloadIcon);
				stickerViewHolder.downloadLayout.setOnClickListener(new StickerItemClickListener(this, sticker, stickerViewHolder));
				stickerViewHolder.downloadLayout.setOnTouchListener(new AnimationAddListener(this));
				// The praise icon reflects StickerHelper.isStickerLiked for this id, checked on
				// each bind.
				StickerHelper.setPraiseIcon(StickerHelper.isStickerLiked(sticker.getId()), stickerViewHolder.praiseIcon);
				stickerViewHolder.praiseLayout.setOnClickListener(new PraiseClickListener(this, sticker, stickerViewHolder));
				stickerViewHolder.praiseLayout.setOnTouchListener(new AnimationRegisterListener(this));
			}
		} else if (holder instanceof ContributorsViewHolder) {
			final ContributorsViewHolder contributorsViewHolder = (ContributorsViewHolder) holder;
			glideManager.asDrawable().load(R.drawable.sticker_contributors_holder_image).into(contributorsViewHolder.image);
			contributorsViewHolder.image.setOnClickListener(new SettingsClickListener(this));
		} else if (holder instanceof AdViewHolder) {
			//将广告填充进去
			AdViewHolder adViewHolder = (AdViewHolder) holder;
			// The ad view is taken out of the previous card before the new card is used, so the
			// same view can be added again without already having a parent.
			if (adCard != null) {
				adCard.removeAllViews();
			}
			this.adCard = adViewHolder.adContainer;
			if (adView != null) {
				try {
					adCard.addView(adView);
				} catch (Exception e) {
					LogUtils.logException(e);
				}
			}
		} else if (holder instanceof LoadErrorViewHolder) {
			this.loadErrorHolder = (LoadErrorViewHolder) holder;
			this.loadErrorHolder.tryAgainTextView.setOnClickListener(new RetryClickListener(this));
		}
	}

	/**
	 * Sets the composition and starts it at once, so a view given a new composition plays it
	 * without another call.
	 */
	static final void applyLottieComposition(LottieAnimationView animationView, LottieComposition composition)
	{
		animationView.setComposition(composition);
		animationView.playAnimation();
	}

	/**
	 * 表情条目
	 */
	static final class StickerViewHolder extends RecyclerView.ViewHolder
	{
		ImageView previewImage1;
		ImageView previewImage2;
		ImageView previewImage3;
		ImageView previewImage4;
		TextView downloadCountText;
		TextView praiseCountText;
		TextView nameText;
		/**
		 * 下载按钮
		 */
		LinearLayout downloadLayout;
		/**
		 * 点赞按钮
		 */
		RelativeLayout praiseLayout;

		ImageView downloadIcon;
		ImageView praiseIcon;

		StickerViewHolder(View itemView)
		{
			super(itemView);
			previewImage1 = itemView.findViewById(R.id.sticker_img_1);
			previewImage2 = itemView.findViewById(R.id.sticker_img_2);
			previewImage3 = itemView.findViewById(R.id.sticker_img_3);
			previewImage4 = itemView.findViewById(R.id.sticker_img_4);
			downloadCountText = itemView.findViewById(R.id.sticker_tv_download);
			praiseCountText = itemView.findViewById(R.id.sticker_tv_praise);
			nameText = itemView.findViewById(R.id.sticker_tv_name);
			downloadLayout = itemView.findViewById(R.id.sticker_download_linear_layout);
			praiseLayout = itemView.findViewById(R.id.sticker_praise_relative_layout);
			downloadIcon = itemView.findViewById(R.id.sticker_download_image_view);
			praiseIcon = itemView.findViewById(R.id.sticker_praise_image_view);
		}
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Each item's own type decides its row kind, so the list holds mixed rows in any order.
		return items.get(position).type;
	}

	final void addItems(List<StickerListItem> add)
	{
		synchronized (items) {
			items.addAll(add);
		}
	}

	@Override
	public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		// Stops the row animations when the adapter leaves its RecyclerView.
		ListUtils.cancelAnimations(animations);
	}

	/**
	 * 显示已点赞图标并更新点赞数
	 */
	static void markPraised(StickerCategoryAdapter adapter, ImageView praiseIcon, TextView praiseCount) {
		// Shows the praised drawable and raises the count shown in praiseCount by
		// CounterUtils.increment, without reloading the sticker.
		praiseIcon.setVisibility(View.VISIBLE);
		praiseIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.sticker_praised));
		CounterUtils.increment(praiseCount);
	}
}
