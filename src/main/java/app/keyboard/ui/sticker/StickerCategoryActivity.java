/*
 * Shows a tabbed sticker store for the categories passed in the launching Intent's extras, with
 * one StickerCategoryFragment per category, plus a decorative layer of hat, stick and star images.
 * onCreate turns the extras into categoryNames, builds the pager and tab bar from them and wires
 * the listeners. onResume either hides every decoration and leaves staticMode true, or clears it,
 * starts a looping bob animation, a 3-second countdown and a delayed star sequence. Every
 * AnimatorSet started goes into animators and every delayed task runs on handler, so onDestroy can
 * cancel both together and then clears isActive.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;
import app.keyboard.ui.TabPagerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActionUtils;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.DisposableUtils;
import com.android.inputmethod.common.utils.ListUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.StatusBarUtils;
import com.android.inputmethod.common.view.magicindicator.IndicatorBinder;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 单个表情商店页面
 */
public class StickerCategoryActivity extends AppCompatActivity implements View.OnClickListener, ThemeHostListener
{
	/**
	 * Glide loader bound to this activity, created in onCreate before setupViewPager builds the
	 * fragments.
	 */
	RequestManager requestManager;

	private MagicIndicator magicIndicator;
	ViewPager viewPager;

	/**
	 * 类别名称映射
	 */
	SparseArray<String> categoryNames;

	/**
	 * 当前页类别ID
	 */
	private int currentCategoryId;

	/**
	 * Runs every delayed task of this activity on the main looper, since the activity is
	 * constructed there; onDestroy drops all pending callbacks at once.
	 */
	Handler handler = new Handler();

	/**
	 * Every AnimatorSet started by this class, including flyStar and floatStar, is appended here;
	 * entries are only added, and onDestroy cancels them all.
	 */
	public List<Animator> animators = new ArrayList<>();

	ImageView starsImage;

	ImageView magicStickImage;
	ImageView magicHatImage;

	ImageView crossStar1Image;
	ImageView crossStar2Image;
	ImageView crossStar3Image;

	EditText inputText;

	ImageView hideKeyboardImage;

	/**
	 * A quarter of the screen width, set in onCreate; for example a 1080 px wide screen gives 270.
	 */
	int columnWidth;

	private LinearLayout rateLayout;


	private FrameLayout inputTextLayout;

	/**
	 * 为true时不显示魔法帽动画
	 */
	boolean staticMode = true;

	boolean animationRunning;

	private InputMethodManager inputMethodManager;

	/**
	 * The single task animateStarsAside schedules; it is removed before each post, so at most one
	 * is pending.
	 */
	private Runnable restartRunnable = new EnterAnimationTask(this);
	private FrameLayout mainLayout;
	private Disposable countdownDisposable;
	/**
	 * Stays true until onDestroy sets it false.
	 */
	boolean isActive = true;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_category);
		StatusBarUtils.setStatusBarColor(this, Color.WHITE);
		// Category ids exist only in the extras, so with no Intent or no extras the activity
		// finishes and returns before any view is looked up.
		Bundle bundle = null;
		Intent intent = getIntent();
		if (intent != null) {
			bundle = intent.getExtras();
		}
		if (bundle == null) {
			finish();
			return;
		}
		categoryNames = new SparseArray<>();
		// A key "sticker_category_<name>" with an Integer value maps that id to the name after the
		// 17-character prefix; "sticker_current_category_<name>" does the same after 25 characters
		// and also sets the current id. For example "sticker_category_Animals" → 12 stores (12,
		// "Animals"). Values that are not Integers are skipped, and without a current key
		// currentCategoryId stays 0.
		for (String categoryKey : bundle.keySet()) {
			Object object = bundle.get(categoryKey);
			if (object instanceof Integer) {
				if (categoryKey.startsWith("sticker_category_")) {
					categoryNames.put((Integer) object, categoryKey.substring(17));
				} else if (categoryKey.startsWith("sticker_current_category_")) {
					currentCategoryId = (Integer) object;
					categoryNames.put(currentCategoryId, categoryKey.substring(25));
				}
			}
		}
		// Starts DownloadService with an endpoint built from currentCategoryId, so it uses 0 when
		// no current-category key was passed.
		DownloadService.start(StickerCategoryActivity.this, "https://www.stickerapp.example/api/v2/stickercates/" + currentCategoryId + "/views/");

		findViewById(R.id.fl_back).setOnClickListener(this);
		TextView tv_toolbar_label = (TextView) findViewById(R.id.tv_label);
		tv_toolbar_label.setText(R.string.vivi_sticker);
		viewPager = findViewById(R.id.viewpager);
		magicIndicator = findViewById(R.id.main_magic_indicator);
		requestManager = Glide.with(this);
		// Must run after categoryNames is filled and viewPager, magicIndicator and requestManager
		// are set, because it reads all of them.
		setupViewPager();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		starsImage = findViewById(R.id.iv_stars);
		magicStickImage = findViewById(R.id.iv_magic_stick);
		magicHatImage = findViewById(R.id.iv_magic_hat);
		crossStar1Image = findViewById(R.id.iv_cross_star_1);
		crossStar2Image = findViewById(R.id.iv_cross_star_2);
		crossStar3Image = findViewById(R.id.iv_cross_star_3);
		ImageView panImage = findViewById(R.id.iv_pan);
		panImage.setVisibility(View.GONE);
		mainLayout = findViewById(R.id.fl_main);
		inputTextLayout = findViewById(R.id.input_text_rel);
		// The search box stays hidden until showInputPanel makes it visible.
		inputTextLayout.setVisibility(View.GONE);
		hideKeyboardImage = findViewById(R.id.hide_keyboard_img);
		inputText = findViewById(R.id.input_text);
		inputText.addTextChangedListener(new SearchTextWatcher(this));
		hideKeyboardImage.setOnClickListener(new ClearSearchClickListener(this));
		magicHatImage.setOnClickListener(new ActivityActionClickListener(this));

		final ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
		//获取布局的根View，监听其布局变化
		rootView.getChildAt(0).addOnLayoutChangeListener(new LayoutChangeListener(this));

		// Example: a 1440 px wide screen gives columnWidth 360.
		columnWidth = DensityUtils.getScreenWidth(this) / 4;

		rateLayout = findViewById(R.id.ll_rate_5_star);
		rateLayout.setOnClickListener(new RateStarsClickListener(this));

	}

	/**
	 * 淡化魔法帽及星星图标，一秒后执行restartRunnable
	 */
	@Override
	public final void animateStarsAside() {
		// In static mode nothing happens. The exact 0.4f test matches the end value of the fade
		// below, so once faded only the restart is rescheduled. Otherwise all six views slide
		// right by half the hat's width plus 10 dp and fade to 0.4 over 500 ms; at 3x density a
		// 120 px hat gives 60 + 30 = 90 px, with the width halved by integer division.
		if (!staticMode) {
			//已经淡化
			if (magicHatImage.getAlpha() == 0.4f) {
				handler.removeCallbacks(restartRunnable);
				handler.postDelayed(restartRunnable, 1000);
			} else {
				//否则淡化部分元素
				AnimatorSet animatorSet = new AnimatorSet();
				ObjectAnimator magicHatObjectAnimator = ObjectAnimator.ofFloat(magicHatImage, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(StickerCategoryActivity.this, 10));
				ObjectAnimator magicHatObjectAnimator2 = ObjectAnimator.ofFloat(magicHatImage, "alpha", 0.4f);
				ObjectAnimator starObjectAnimator = ObjectAnimator.ofFloat(starsImage, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(StickerCategoryActivity.this, 10));
				ObjectAnimator starObjectAnimator2 = ObjectAnimator.ofFloat(starsImage, "alpha", 0.4f);
				ObjectAnimator starObjectAnimator3 = ObjectAnimator.ofFloat(magicStickImage, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(StickerCategoryActivity.this, 10));
				ObjectAnimator starObjectAnimator4 = ObjectAnimator.ofFloat(magicStickImage, "alpha", 0.4f);
				ObjectAnimator starObjectAnimator5 = ObjectAnimator.ofFloat(crossStar1Image, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(StickerCategoryActivity.this, 10));
				ObjectAnimator starObjectAnimator6 = ObjectAnimator.ofFloat(crossStar1Image, "alpha", 0.4f);
				ObjectAnimator starObjectAnimator7 = ObjectAnimator.ofFloat(crossStar2Image, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(StickerCategoryActivity.this, 10));
				ObjectAnimator starObjectAnimator8 = ObjectAnimator.ofFloat(crossStar2Image, "alpha", 0.4f);
				ObjectAnimator starObjectAnimator9 = ObjectAnimator.ofFloat(crossStar3Image, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(StickerCategoryActivity.this, 10));
				ObjectAnimator starObjectAnimator10 = ObjectAnimator.ofFloat(crossStar3Image, "alpha", 0.4f);
				animatorSet.setDuration(500);
				animatorSet.playTogether(magicHatObjectAnimator, magicHatObjectAnimator2,
						starObjectAnimator,
						starObjectAnimator2,
						starObjectAnimator3,
						starObjectAnimator4,
						starObjectAnimator5,
						starObjectAnimator6,
						starObjectAnimator7,
						starObjectAnimator8,
						starObjectAnimator9,
						starObjectAnimator10);
				animatorSet.start();
				animators.add(animatorSet);
				// Removing before posting makes repeated calls within one second push the restart
				// back instead of queuing several.
				handler.removeCallbacks(restartRunnable);
				handler.postDelayed(restartRunnable, 1000);
			}
		}
	}

	/**
	 * 隐藏输入框和键盘
	 */
	@Override
	public final void hideInputPanel() {
		inputTextLayout.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
		// Turning focusability off keeps a touch on the hidden box from taking focus back and
		// raising the keyboard again.
		inputText.setFocusable(false);
		inputText.setFocusableInTouchMode(false);
		inputText.clearFocus();
		if (!staticMode) {
			magicHatImage.setVisibility(View.VISIBLE);
			starsImage.setVisibility(View.VISIBLE);
			magicStickImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示输入框并弹出键盘
	 */
	@Override
	public final void showInputPanel() {
		inputTextLayout.setVisibility(View.VISIBLE);
		// Clears any earlier query, then restores the focusability hideInputPanel took away, which
		// requestFocus needs before it can succeed.
		inputText.setText(null);
		inputText.setFocusable(true);
		inputText.setFocusableInTouchMode(true);
		inputText.requestFocus();
		inputMethodManager.showSoftInput(inputText, InputMethodManager.SHOW_FORCED);
		// The hat, stick and stars give way to the box only when they are in use, that is outside
		// static mode.
		if (!staticMode) {
			magicHatImage.setVisibility(View.GONE);
			starsImage.setVisibility(View.GONE);
			magicStickImage.setVisibility(View.GONE);
		}
	}

	/**
	 * The magic hat opens the box for trying the stickers with the keyboard.
	 */
	final void onActionClick() {
		showInputPanel();
	}

	private void setupViewPager()
	{
		// Any failure is only printed, so the activity stays open with whatever pages and tabs
		// were set up before it.
		try {
			List<String> categoryTitles = new ArrayList<>();
			List<Fragment> fragmentList = new ArrayList<>();
			Bundle bundle;
			// SparseArray keeps its keys in ascending order, so tabs follow category id order
			// rather than the order of the extras; each fragment receives its id under
			// "sticker_category_id".
			for (int index = 0; index < categoryNames.size(); index++) {
				int categoryId = categoryNames.keyAt(index);
				bundle = new Bundle();
				bundle.putInt("sticker_category_id", categoryId);
				fragmentList.add(Fragment.instantiate(this, StickerCategoryFragment.class.getName(), bundle));
				categoryTitles.add(categoryNames.get(categoryId));
			}
			viewPager.setOffscreenPageLimit(1);
			TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, categoryTitles);
			CommonNavigator commonNavigator = new CommonNavigator(this);
			int padding = DensityUtils.dpToPx(this, 15);
			commonNavigator.setTitleLeftPadding(padding);
			commonNavigator.setTitleRightPadding(padding);
			commonNavigator.setAdapter(new StickerTitleAdapter(this, categoryTitles));
			magicIndicator.setNavigator(commonNavigator);
			viewPager.setAdapter(tabPagerAdapter);
			IndicatorBinder.bind(magicIndicator, viewPager);
			// indexOfKey turns the current id into a tab position: for ids {3, 7, 12} and current
			// 7 it gives 1. When the id is absent the negative result is clamped by ViewPager to
			// the first tab.
			viewPager.setCurrentItem(categoryNames.indexOfKey(currentCategoryId));
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.fl_back) {
			onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With magic disabled every decoration is hidden. The method returns before the countdown
		// and the float animation start. staticMode stays true, so animateStarsAside, showInputPanel and
		// hideInputPanel leave the magic views alone.
		if (ActionUtils.shouldHideDecorations()) {
			staticMode = true;
			starsImage.setVisibility(View.GONE);
			magicStickImage.setVisibility(View.GONE);
			magicHatImage.setVisibility(View.GONE);
			crossStar1Image.setVisibility(View.GONE);
			crossStar2Image.setVisibility(View.GONE);
			crossStar3Image.setVisibility(View.GONE);
			inputTextLayout.setBackgroundColor(getResources().getColor(R.color.tranparent));
			rateLayout.setVisibility(View.GONE);
			ContextUtils.syncState();
			inputTextLayout.setBackgroundColor(getResources().getColor(R.color.tranparent));
			rateLayout.setVisibility(View.GONE);
			staticMode = true;
			magicHatImage.setVisibility(View.GONE);
			magicStickImage.setVisibility(View.GONE);
			return;
		}
		//启动魔法帽动画
		staticMode = false;
		startCountdown();
		magicHatImage.setVisibility(View.VISIBLE);
		magicStickImage.setVisibility(View.VISIBLE);
		// The stick bobs 3 dp down then up while the hat and stars move in the opposite phase;
		// each loops forever with linear timing.
		ObjectAnimator locationAnimator1 = ObjectAnimator.ofFloat(magicStickImage, "TranslationY", 0, ActionUtils.dpToPx(3), 0, ActionUtils.dpToPx(-3), 0);
		ObjectAnimator locationAnimator2 = ObjectAnimator.ofFloat(magicHatImage, "TranslationY", 0, ActionUtils.dpToPx(-3), 0, ActionUtils.dpToPx(3), 0);
		ObjectAnimator locationAnimator3 = ObjectAnimator.ofFloat(starsImage, "TranslationY", 0, ActionUtils.dpToPx(-3), 0, ActionUtils.dpToPx(3), 0);
		locationAnimator1.setInterpolator(new LinearInterpolator());
		locationAnimator2.setInterpolator(new LinearInterpolator());
		locationAnimator3.setInterpolator(new LinearInterpolator());
		locationAnimator1.setRepeatCount(ValueAnimator.INFINITE);
		locationAnimator2.setRepeatCount(ValueAnimator.INFINITE);
		locationAnimator3.setRepeatCount(ValueAnimator.INFINITE);
		locationAnimator1.setRepeatMode(ValueAnimator.RESTART);
		locationAnimator2.setRepeatMode(ValueAnimator.RESTART);
		locationAnimator3.setRepeatMode(ValueAnimator.RESTART);
		AnimatorSet animatorSet = new AnimatorSet();
		// AnimatorSet.setDuration applies to every child, so one full bob cycle lasts 3000 ms.
		animatorSet.setDuration(3000);
		animatorSet.playTogether(locationAnimator1, locationAnimator2, locationAnimator3);
		animatorSet.start();
		animators.add(animatorSet);
		// The first star sequence starts one second after the bobbing begins.
		handler.postDelayed(new StarSequenceRunnable(this), 1000);
	}

	/**
	 * 星星效果
	 */
	final ImageView createStar() {
		// Builds a 22 by 21 dp star that starts hidden; if adding it to mainLayout throws, the
		// error is ignored and the unattached view is still returned.
		ImageView star = new ImageView(this);
		star.setImageDrawable(getResources().getDrawable(R.drawable.main_star_one));
		star.setLayoutParams(new FrameLayout.LayoutParams((int) ActionUtils.dpToPx(22), (int) ActionUtils.dpToPx(21)));
		star.setVisibility(View.GONE);
		try {
			mainLayout.addView(star);
		} catch (Exception e) {

		}
		return star;
	}

	/**
	 * 星星特效执行
	 */
	public final void flyStar(ImageView imageView, boolean isMagicStar) {
		// currentPosition is a two-element buffer handed to PathAnimatorListener together with
		// pathMeasure, so one array is reused on every frame.
		float[] currentPosition = new float[2];
		Path path = new Path();
		float toY = mainLayout.getHeight();
		float toX = mainLayout.getWidth();
		float controlX = (toX - ActionUtils.dpToPx(60)) / 2 - ActionUtils.dpToPx(40);
		float controlY = toY - ActionUtils.dpToPx(77.5f) - ActionUtils.dpToPx(75);
		// The star starts 22 dp left of the layout, just off screen, and curves to a point near
		// the lower right. On a 360 by 640 layout at density 1: start (-22, 534), control (110,
		// 487.5), end (268, 542).
		path.moveTo(-ActionUtils.dpToPx(22), toY - ActionUtils.dpToPx(85) - ActionUtils.dpToPx(21));
		path.quadTo(controlX, controlY, toX - ActionUtils.dpToPx(70) - ActionUtils.dpToPx(22), toY - ActionUtils.dpToPx(77) - ActionUtils.dpToPx(21));
		PathMeasure pathMeasure = new PathMeasure();
		pathMeasure.setPath(path, false);
		// The animated value is the distance travelled along the curve, from 0 to its full length.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
		valueAnimator.addUpdateListener(new PathAnimatorListener(this, pathMeasure, currentPosition, imageView));
		valueAnimator.setInterpolator(new LinearInterpolator());
		ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 60);
		translateAnimator.setInterpolator(new LinearInterpolator());
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 1, 0);
		alphaAnimator.setInterpolator(new LateStartInterpolator(this));
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(valueAnimator, translateAnimator, alphaAnimator);
		// Motion, a 0 to 60 degree turn and the fade with its delayed-start interpolator all share
		// the 700 ms duration.
		animatorSet.setDuration(700);
		//开始及结束
		animatorSet.addListener(new ShowOnStartListener(this, imageView));
		// isMagicStar reaches only ToggleAlphaListener, so plain and magic stars differ only in
		// what that listener does.
		animatorSet.addListener(new ToggleAlphaListener(this, isMagicStar));
		animatorSet.start();
		animators.add(animatorSet);
	}

	final void startCountdown() {
		// Ticks every 3000 ms on the io scheduler, with the first tick after 3 s, while
		// ActivityActivePredicate passes each tick; ticks that cannot be delivered are dropped,
		// and each one goes to DelayedPostConsumer. The Disposable is kept so onDestroy can stop
		// it.
		countdownDisposable = io.reactivex.Flowable.interval(3000, TimeUnit.MILLISECONDS).takeWhile(new ActivityActivePredicate(this)).onBackpressureDrop().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new DelayedPostConsumer(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The box and keyboard are hidden whenever the activity leaves the foreground, which also
		// shows the hat views again outside static mode.
		hideInputPanel();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清除所有消息和回调
		handler.removeCallbacksAndMessages(null);
		// 解除所有的观察者
		DisposableUtils.dispose(countdownDisposable);
		// 清除所有动画
		ListUtils.cancelAll(animators);
		// mainLayout is null when onCreate finished early for missing extras, and onDestroy still
		// runs in that case.
		if (null != mainLayout) {
			mainLayout.removeAllViews();
		}
		//标记页面已销毁
		isActive = false;
	}

	/**
	 * 依次间隔300毫秒执行三个星星动画
	 */
	static void playStarSequence(StickerCategoryActivity activity) {
		// Three flights start at 0, 300 and 600 ms; onDestroy removes any still pending.
		activity.handler.postDelayed(new FirstStarFlight(activity), 0);
		activity.handler.postDelayed(new SecondStarFlight(activity), 300);
		activity.handler.postDelayed(new MagicStarFlight(activity), 600);
	}

	/**
	 * 星星向上飘起、旋转并淡出
	 */
	static void floatStar(StickerCategoryActivity activity, ImageView imageView) {
		try {
			// Over 900 ms the star rises 40 dp and turns a full circle with linear timing while
			// DelayedScaleInterpolator shapes its fade; the listeners receive the view at start
			// and end, and any error is printed and logged.
			ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(imageView, "TranslationY", 0, -ActionUtils.dpToPx(40));
			ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
			ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 1, 0);
			alphaAnimator.setInterpolator(new DelayedScaleInterpolator(activity));
			translateAnimator.setInterpolator(new LinearInterpolator());
			rotateAnimator.setInterpolator(new LinearInterpolator());
			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.addListener(new ShowViewOnStartListener(activity, imageView));
			animatorSet.addListener(new HideViewOnEndListener(activity, imageView));
			animatorSet.playTogether(translateAnimator, rotateAnimator, alphaAnimator);
			animatorSet.setDuration(900);
			animatorSet.start();
			activity.animators.add(animatorSet);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			LogUtils.logException(throwable);
		}
	}
}
