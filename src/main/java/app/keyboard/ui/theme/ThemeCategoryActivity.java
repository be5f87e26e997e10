/*
 * Hosts the theme category screen: one tab and pager page per category passed in the launching
 * intent, plus a search panel and a set of decorative star, hat and wand views. onCreate reads the
 * intent and builds the tabs. onResume then either hides the decorations or starts their looping
 * animations, a 3 s timer and delayed star flights. The input panel methods and animateStarsAside
 * show, hide and move the decorations, but only while animationsSuspended is false. Each animator
 * set started here is added to animators, and onDestroy cancels them all along with pending
 * handler tasks and the timer.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;
import app.keyboard.ui.TabPagerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ThemeCategoryActivity extends AppCompatActivity implements View.OnClickListener, ThemeHostListener {

    /**
     * Collects each animator set started in this class so onDestroy can cancel them together; it
     * is never pruned, so each resume and each flight adds one more entry.
     */
    public List<Animator> animators = new ArrayList<>();
    /**
     * Maps category id to tab title. SparseArray iterates in ascending key order, so tabs follow
     * ascending id, not the order of the intent extras.
     */
    SparseArray<String> categoryNames;
    Handler handler = new Handler();
    RequestManager glideRequests;
    boolean hasPendingUpdate;
    ImageView starsImage;
    ImageView magicStickImage;
    ImageView magicHatImage;
    ImageView crossStar1Image;
    ImageView crossStar2Image;
    ImageView crossStar3Image;
    ImageView hideKeyboardImage;
    EditText inputText;
    ViewPager viewPager;
    /**
     * Starts true and is set only in onResume. While true, animateStarsAside does nothing and the
     * input panel methods leave the decorations' visibility alone.
     */
    boolean animationsSuspended = true;
    /**
     * A quarter of the screen height in pixels, for example 1920 / 4 = 480.
     */
    int quarterScreenHeight;
    private MagicIndicator magicIndicator;
    private int currentCategoryId;
    private FrameLayout inputTextLayout;
    private InputMethodManager inputMethodManager;
    private FrameLayout mainLayout;
    private LinearLayout rateLayout;
    /**
     * The running 3 s interval subscription; startTimer disposes it before replacing it, and
     * onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * The most recent bobbing set, kept so onPause can cancel it.
     */
    private AnimatorSet bobAnimatorSet;
    /**
     * Posted 1 s after the decorations are moved aside; reposting it first removes any pending
     * copy, so only the last call's delay counts.
     */
    private Runnable starAnimationTask = new ThemeEnterAnimationRunnable(this);
    /**
     * Cleared as the last step of onDestroy.
     */
    boolean isAlive = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme_category);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        Intent intent = getIntent();
        // Without extras there are no categories to show, so the activity finishes before any view
        // is bound.
        if (intent != null && intent.getExtras() != null) {
            categoryNames = new SparseArray<>();
            Bundle extras = intent.getExtras();
            // Extra keys carry the category title after their prefix, the values carry the category id
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Integer) {
                    if (key.startsWith("theme_category_")) {
                        // "theme_category_" is 15 characters, so the key "theme_category_Love"
                        // with value 7 maps id 7 to the title "Love". A key that repeats an id
                        // overwrites the earlier title.
                        categoryNames.put((Integer) value, key.substring(15));
                    } else if (key.startsWith("theme_current_category_")) {
                        currentCategoryId = (Integer) value;
                        // "theme_current_category_" is 23 characters. This entry also adds a tab,
                        // and its id becomes the page selected in initCategoryTabs. Without such a
                        // key the id stays 0.
                        categoryNames.put(currentCategoryId, key.substring(23));
                    }
                }
            }

            // The request path is built from the current category id, so it must run after the
            // extras loop has set that id.
            DownloadService.start(this, "https://www.themes.example/api/v2/themecates/" + currentCategoryId + "/views/");

            findViewById(R.id.fl_back).setOnClickListener(this);
            ((TextView) findViewById(R.id.tv_label)).setText(R.string.vivi_theme);

            viewPager = (ViewPager) findViewById(R.id.viewpager);
            magicIndicator = (MagicIndicator) findViewById(R.id.main_magic_indicator);

            glideRequests = Glide.with(this);

            // Needs categoryNames, viewPager and magicIndicator, which are set above.
            initCategoryTabs();

            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            starsImage = (ImageView) findViewById(R.id.iv_stars);
            magicStickImage = (ImageView) findViewById(R.id.iv_magic_stick);
            magicHatImage = (ImageView) findViewById(R.id.iv_magic_hat);

            crossStar1Image = (ImageView) findViewById(R.id.iv_cross_star_1);
            crossStar2Image = (ImageView) findViewById(R.id.iv_cross_star_2);
            crossStar3Image = (ImageView) findViewById(R.id.iv_cross_star_3);
            findViewById(R.id.iv_pan).setVisibility(View.GONE);
            mainLayout = (FrameLayout) findViewById(R.id.fl_main);
            inputTextLayout = (FrameLayout) findViewById(R.id.input_text_rel);
            inputTextLayout.setVisibility(View.GONE);
            hideKeyboardImage = (ImageView) findViewById(R.id.hide_keyboard_img);
            inputText = (EditText) findViewById(R.id.input_text);
            // The watcher also fires when showInputPanel clears the text with setText(null).
            inputText.addTextChangedListener(new SearchTextWatcher(this));

            hideKeyboardImage.setOnClickListener(new ClearTextClickListener(this));
            magicHatImage.setOnClickListener(new BackClickListener(this));

            ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0).addOnLayoutChangeListener(new ContentLayoutChangeListener(this));

            // Integer division, so a height of 1921 also gives 480.
            quarterScreenHeight = DensityUtils.getScreenHeight(this) / 4;

            rateLayout = (LinearLayout) findViewById(R.id.ll_rate_5_star);
            rateLayout.setOnClickListener(new RateClickListener(this));
        } else {
            // Nothing else in onCreate runs in this case, so none of the view fields are set.
            finish();
        }
    }

    /**
     * Slides the six decorations right and fades them to 40% alpha over 500 ms, then schedules
     * starAnimationTask for 1 s later. The alpha check compares exactly against 0.4f, which
     * matches only once the fade has ended. A call made mid-fade sees a value between 1 and 0.4
     * and starts another set.
     */
    @Override
    public final void animateStarsAside() {
        if (!animationsSuspended) {
            // Already moved aside: only push back the restore task
            if (magicHatImage.getAlpha() == 0.4f) {
                handler.removeCallbacks(starAnimationTask);
                handler.postDelayed(starAnimationTask, 1000L);
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // Every view shifts by the same distance: half the hat's width, using integer
            // division, plus 10 dp. For example, a 120 px hat at density 2 gives 60 + 20 = 80 px.
            ObjectAnimator magicHatTranslate = ObjectAnimator.ofFloat(magicHatImage, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(this, 10.0f));
            ObjectAnimator magicHatAlpha = ObjectAnimator.ofFloat(magicHatImage, "alpha", 0.4f);
            ObjectAnimator starsTranslate = ObjectAnimator.ofFloat(starsImage, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(this, 10.0f));
            ObjectAnimator starsAlpha = ObjectAnimator.ofFloat(starsImage, "alpha", 0.4f);
            ObjectAnimator magicStickTranslate = ObjectAnimator.ofFloat(magicStickImage, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(this, 10.0f));
            ObjectAnimator magicStickAlpha = ObjectAnimator.ofFloat(magicStickImage, "alpha", 0.4f);
            ObjectAnimator crossStar1Translate = ObjectAnimator.ofFloat(crossStar1Image, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(this, 10.0f));
            ObjectAnimator crossStar1Alpha = ObjectAnimator.ofFloat(crossStar1Image, "alpha", 0.4f);
            ObjectAnimator crossStar2Translate = ObjectAnimator.ofFloat(crossStar2Image, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(this, 10.0f));
            ObjectAnimator crossStar2Alpha = ObjectAnimator.ofFloat(crossStar2Image, "alpha", 0.4f);
            ObjectAnimator crossStar3Translate = ObjectAnimator.ofFloat(crossStar3Image, "translationX", magicHatImage.getWidth() / 2 + DensityUtils.dpToPx(this, 10.0f));
            ObjectAnimator crossStar3Alpha = ObjectAnimator.ofFloat(crossStar3Image, "alpha", 0.4f);
            animatorSet.setDuration(500L);
            animatorSet.playTogether(magicHatTranslate, magicHatAlpha, starsTranslate, starsAlpha, magicStickTranslate, magicStickAlpha,
                    crossStar1Translate, crossStar1Alpha, crossStar2Translate, crossStar2Alpha, crossStar3Translate, crossStar3Alpha);
            animatorSet.start();
            animators.add(animatorSet);
            // Removing the task before posting keeps a single pending restore, timed from the
            // latest call.
            handler.removeCallbacks(starAnimationTask);
            handler.postDelayed(starAnimationTask, 1000L);
        }
    }

    /**
     * Hides the search panel and the soft keyboard. Dropping focusability stops a later touch on
     * the field from reopening the keyboard until showInputPanel makes it focusable again.
     */
    @Override
    public final void hideInputPanel() {
        inputTextLayout.setVisibility(View.GONE);

        inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        inputText.setFocusable(false);
        inputText.setFocusableInTouchMode(false);
        inputText.clearFocus();

        // While animations are suspended, onResume keeps these views hidden, so they are not shown
        // here.
        if (!animationsSuspended) {
            magicHatImage.setVisibility(View.VISIBLE);
            starsImage.setVisibility(View.VISIBLE);
            magicStickImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the search panel with an empty field and forces the soft keyboard up. The hat, stars
     * and wand are hidden while it is open, mirroring hideInputPanel.
     */
    @Override
    public final void showInputPanel() {
        inputTextLayout.setVisibility(View.VISIBLE);

        inputText.setText(null);
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.requestFocus();
        inputMethodManager.showSoftInput(inputText, InputMethodManager.SHOW_FORCED);

        if (!animationsSuspended) {
            magicHatImage.setVisibility(View.GONE);
            starsImage.setVisibility(View.GONE);
            magicStickImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one ThemeCategoryFragment per category id, passing the id as "theme_category_id", and
     * a title list that shares the same index order. Both lists go to the pager adapter and the
     * tab navigator. Any Throwable is only printed, which leaves the screen without tabs.
     */
    private void initCategoryTabs() {
        try {
            List<String> categoryNameList = new ArrayList<>();
            List<Fragment> categoryFragment = new ArrayList<>();
            for (int i = 0; i < categoryNames.size(); i++) {
                int key = categoryNames.keyAt(i);
                Bundle bundle = new Bundle();
                bundle.putInt("theme_category_id", key);
                categoryFragment.add(Fragment.instantiate(this, ThemeCategoryFragment.class.getName(), bundle));
                categoryNameList.add(categoryNames.get(key));
            }

            // Keeps one page on each side of the visible one alive.
            viewPager.setOffscreenPageLimit(1);
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), categoryFragment, categoryNameList);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            int padding = DensityUtils.dpToPx(this, 15f);
            commonNavigator.setTitleLeftPadding(padding);
            commonNavigator.setTitleRightPadding(padding);
            commonNavigator.setAdapter(new CategoryTitleAdapter(this, categoryNameList));
            magicIndicator.setNavigator(commonNavigator);

            viewPager.setAdapter(tabPagerAdapter);
            IndicatorBinder.bind(magicIndicator, viewPager);
            // indexOfKey returns a negative value when currentCategoryId is absent; ViewPager
            // clamps that to the first page.
            viewPager.setCurrentItem(categoryNames.indexOfKey(currentCategoryId));
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.fl_back) {
            onBackPressed();
        }
    }

    /**
     * Chooses between two modes from ActionUtils.shouldHideDecorations. In the first, every
     * decoration and the rate row are hidden and animations stay suspended. In the second,
     * animations are enabled, the timer starts, and the bobbing loop and star flights begin.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (ActionUtils.shouldHideDecorations()) {
            animationsSuspended = true;
            starsImage.setVisibility(View.GONE);
            magicStickImage.setVisibility(View.GONE);
            magicHatImage.setVisibility(View.GONE);
            crossStar1Image.setVisibility(View.GONE);
            crossStar2Image.setVisibility(View.GONE);
            crossStar3Image.setVisibility(View.GONE);
            inputTextLayout.setBackgroundColor(getResources().getColor(R.color.tranparent));

            rateLayout.setVisibility(View.GONE);

            // The views hidden before this call are set again after it.
            ContextUtils.syncState();
            inputTextLayout.setBackgroundColor(getResources().getColor(R.color.tranparent));
            rateLayout.setVisibility(View.GONE);
            animationsSuspended = true;
            magicHatImage.setVisibility(View.GONE);
            magicStickImage.setVisibility(View.GONE);
        } else {
            // Must be cleared before anything below relies on it, since the timer and scheduled
            // tasks may call animateStarsAside or the input panel methods.
            animationsSuspended = false;
            // Restarts the 3 s interval; startTimer disposes any earlier subscription, so repeated
            // resumes keep one timer.
            startTimer();
            magicHatImage.setVisibility(View.VISIBLE);
            magicStickImage.setVisibility(View.VISIBLE);
            // Endless up-and-down bobbing of the decorations
            ObjectAnimator magicStickBob = ObjectAnimator.ofFloat(magicStickImage, "TranslationY", 0f, ActionUtils.dpToPx(3f), 0f, ActionUtils.dpToPx(-3f), 0f);
            // Each cycle lasts 3000 ms and visits 0, ±3 dp, 0, ∓3 dp, 0; at density 2 that is a 6
            // px swing each way. The hat and stars move opposite to the wand.
            ObjectAnimator magicHatBob = ObjectAnimator.ofFloat(magicHatImage, "TranslationY", 0f, ActionUtils.dpToPx(-3f), 0f, ActionUtils.dpToPx(3f), 0f);
            ObjectAnimator starsBob = ObjectAnimator.ofFloat(starsImage, "TranslationY", 0f, ActionUtils.dpToPx(-3f), 0f, ActionUtils.dpToPx(3f), 0f);
            magicStickBob.setInterpolator(new LinearInterpolator());
            magicHatBob.setInterpolator(new LinearInterpolator());
            starsBob.setInterpolator(new LinearInterpolator());
            magicStickBob.setRepeatCount(ValueAnimator.INFINITE);
            magicHatBob.setRepeatCount(ValueAnimator.INFINITE);
            starsBob.setRepeatCount(ValueAnimator.INFINITE);
            magicStickBob.setRepeatMode(ValueAnimator.RESTART);
            magicHatBob.setRepeatMode(ValueAnimator.RESTART);
            starsBob.setRepeatMode(ValueAnimator.RESTART);
            // A new set is created on every resume; only the latest is kept in bobAnimatorSet for
            // onPause to cancel.
            AnimatorSet animatorSet = bobAnimatorSet = new AnimatorSet();
            animatorSet.setDuration(3000L);
            animatorSet.playTogether(magicStickBob, magicHatBob, starsBob);
            animatorSet.start();
            animators.add(animatorSet);
            // The star flights are deferred by 1 s, and only when decorations are shown.
            handler.postDelayed(new StarFlightsRunnable(this), 1000L);
        }
    }

    /**
     * Creates a 22 x 21 dp star that stays hidden until a flight animation starts. If adding it to
     * mainLayout throws, the exception is swallowed and the view is returned unattached.
     */
    final ImageView createStarView() {
        ImageView starImage = new ImageView(this);
        starImage.setImageDrawable(getResources().getDrawable(R.drawable.main_star_one));
        starImage.setLayoutParams(new FrameLayout.LayoutParams((int) ActionUtils.dpToPx(22f), (int) ActionUtils.dpToPx(21f)));
        starImage.setVisibility(View.GONE);
        try {
            mainLayout.addView(starImage);
        } catch (Exception ignored) {
        }
        return starImage;
    }

    /**
     * Moves the star along a quadratic curve for 700 ms while it turns 60 degrees and fades out.
     * The path is measured once, and the value animator runs from 0 to the path's length; the
     * update listener receives the measure and a shared two-float buffer for each position.
     * isRunnable is only passed on to RevealAnimatorListener.
     */
    public final void flyStarAlongPath(ImageView imageView, boolean isRunnable) {
        float[] pathPoint = new float[2];
        Path path = new Path();
        float layoutHeight = mainLayout.getHeight();
        float layoutWidth = mainLayout.getWidth();
        // Quadratic curve from the left edge, just off screen, towards the lower right
        float controlX = (layoutWidth - ActionUtils.dpToPx(60f)) / 2f - ActionUtils.dpToPx(40f);
        // Start and end y values subtract the star's 21 dp height, and the start x equals minus
        // its 22 dp width, so the star begins fully off the left edge. For a 1080 x 1600 px layout
        // at density 2, the path runs from (-44, 1388) through control (400, 1295) to (896, 1404).
        // The control point lies above both ends, so the star arcs upward.
        float controlY = layoutHeight - ActionUtils.dpToPx(77.5f) - ActionUtils.dpToPx(75f);
        path.moveTo(-ActionUtils.dpToPx(22f), layoutHeight - ActionUtils.dpToPx(85f) - ActionUtils.dpToPx(21f));
        path.quadTo(controlX, controlY, layoutWidth - ActionUtils.dpToPx(70f) - ActionUtils.dpToPx(22f), layoutHeight - ActionUtils.dpToPx(77f) - ActionUtils.dpToPx(21f));

        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        // The layout must already be measured; with zero width and height the path is computed
        // from negative offsets only.
        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0f, pathMeasure.getLength());
        pathAnimator.addUpdateListener(new PathAnimatorUpdateListener(this, pathMeasure, pathPoint, imageView));
        pathAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 60.0f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 1.0f, 0.0f);
        alphaAnimator.setInterpolator(new FlyingStarFadeInterpolator(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(pathAnimator, rotationAnimator, alphaAnimator);
        animatorSet.setDuration(700L);
        // The view is made visible only when the set starts, because createStarView leaves it
        // GONE.
        animatorSet.addListener(new VisibleOnStartListener(this, imageView));
        animatorSet.addListener(new RevealAnimatorListener(this, isRunnable));
        animatorSet.start();
        animators.add(animatorSet);
    }

    /**
     * Emits a tick every 3 s on the io scheduler until ActivityFlagPredicate returns false. Ticks
     * that arrive while the consumer is still busy are dropped rather than queued.
     */
    final void startTimer() {
        // Disposing first stops a second resume from leaving two timers running.
        DisposableUtils.dispose(disposable);
        disposable = io.reactivex.Flowable
                .interval(3000, TimeUnit.MILLISECONDS)
                .takeWhile(new ActivityFlagPredicate(this))
                .onBackpressureDrop()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DelayedAnimationConsumer(this));
    }

    /**
     * Closes the input panel and keyboard and stops the bobbing loop. The timer and other animator
     * sets keep running until onDestroy or the next startTimer.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideInputPanel();
        if (bobAnimatorSet != null) {
            bobAnimatorSet.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable on this handler, including the restore task
        // and any star flights not yet run.
        handler.removeCallbacksAndMessages(null);
        DisposableUtils.dispose(disposable);
        // Cancels every set recorded in animators, including sets that have already ended.
        ListUtils.cancelAll(animators);
        if (mainLayout != null) {
            mainLayout.removeAllViews();
        }

        // Runs after the cleanup above, so anything still checking this flag sees true until then.
        isAlive = false;
    }

    // Three staggered star tasks, 300 ms apart
    static void startStarFlights(ThemeCategoryActivity activity) {
        // The three runnables share this activity's handler, so onDestroy also removes any that
        // have not run yet.
        activity.handler.postDelayed(new FirstStarFlightRunnable(activity), 0L);
        activity.handler.postDelayed(new SecondStarFlightRunnable(activity), 300L);
        activity.handler.postDelayed(new ThirdStarFlightRunnable(activity), 600L);
    }

    /**
     * Raises the given cross star by 40 dp while it spins a full turn and fades out, over 900 ms.
     * The listeners show the view as the set starts and hide it again afterwards. Any exception is
     * printed and logged, and no animation is recorded.
     */
    static void animateCrossStar(ThemeCategoryActivity activity, ImageView imageView) {
        try {
            ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(imageView, "TranslationY", 0f, -ActionUtils.dpToPx(40f));
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "Alpha", 1f, 0f);
            // DelayedInterpolator shapes the fade only; the rise and spin keep a constant speed.
            alphaAnimator.setInterpolator(new DelayedInterpolator(activity));
            riseAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setInterpolator(new LinearInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new ShowImageListener(activity, imageView));
            animatorSet.addListener(new HideImageListener(activity, imageView));
            animatorSet.playTogether(riseAnimator, rotationAnimator, alphaAnimator);
            animatorSet.setDuration(900L);
            animatorSet.start();
            activity.animators.add(animatorSet);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            LogUtils.logException(e);
        }
    }
}
