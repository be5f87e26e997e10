/*
 * onCreate builds the home screen: drawer and toolbar listeners, five tab fragments behind a
 * TabPagerAdapter, and an indicator bound to the pager. onResume chooses between the decorated and
 * the wide layout; in the decorated one it posts an init or load runnable. The star flight from
 * initData ends in onFadeEnd, whose 3-second timer drives refreshItem on the cross stars. Tab
 * scrolling calls animateStarsAside. The handler, the animators list, the timer and the flags are
 * shared with helper classes and released together in onDestroy.
 */
package app.keyboard.ui;

import app.keyboard.R;
import app.keyboard.ui.emoji.EmojiFragment;
import app.keyboard.ui.sticker.StickerFragment;
import app.keyboard.ui.theme.ThemeFragment;
import app.keyboard.ui.wallpaper.WallpaperFragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.inputmethod.common.listener.ThemeHostListener;
import com.android.inputmethod.common.utils.ActionUtils;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.view.magicindicator.IndicatorBinder;
import com.android.inputmethod.common.view.magicindicator.MagicIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Home screen: store tabs over a pager, a drawer, the try-out input box and the decorations
 * (hat, stars, stick and three cross stars) that move aside while a tab scrolls.
 */
public class MainActivityTwo extends AppCompatActivity implements ThemeHostListener {

    ViewPager viewPager;
    List<String> tabTitles;
    DrawerLayout drawerLayout;
    EditText searchInput;
    View clearButton;
    /**
     * Created on the main thread, so posted runnables run there; onDestroy removes everything
     * still queued.
     */
    Handler handler = new Handler();
    /**
     * Every decoration animation started here or by refreshItem is kept so onDestroy can cancel
     * it.
     */
    List<Animator> animators = new ArrayList<>();
    /** True while the decorations do not animate: until onResume shows them, when hidden, after onDestroy. */
    boolean decorationsStopped = true;
    /** Keeps the refresh timer running; cleared in onDestroy. */
    boolean active = true;
    /** The decoration-free layout: only the title moves aside. */
    boolean wideLayout;
    View titleView;
    View hat;
    View stars;
    View stick;
    View crossStar1;
    View crossStar2;
    View crossStar3;
    private MagicIndicator magicIndicator;
    private FrameLayout mainLayout;
    private View inputLayout;
    private Disposable timer;
    private boolean started;
    /**
     * Kept as a single instance so that removeCallbacks in animateStarsAside can find and cancel
     * the pending post.
     */
    private final Runnable entryAnimation = new MainEntryAnimationRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);
        drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.inflateMenu(R.menu.main_menu);
        toolbar.setOnMenuItemClickListener(new MineMenuItemClickListener(this));
        toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
        viewPager = findViewById(R.id.main_viewpager);
        magicIndicator = findViewById(R.id.main_magic_indicator);
        mainLayout = findViewById(R.id.main_frame);
        inputLayout = findViewById(R.id.main_input_layout);
        searchInput = findViewById(R.id.main_input_text);
        clearButton = findViewById(R.id.main_clear_img);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        titleView = findViewById(R.id.main_title);
        hat = findViewById(R.id.main_magic_hat);
        stars = findViewById(R.id.main_stars);
        stick = findViewById(R.id.main_magic_stick);
        crossStar1 = findViewById(R.id.main_cross_star_1);
        crossStar2 = findViewById(R.id.main_cross_star_2);
        crossStar3 = findViewById(R.id.main_cross_star_3);
        hat.setOnClickListener(new ToggleClickListener(this));
        titleView.setOnClickListener(new SecondToggleClickListener(this));

        findViewById(R.id.drawer_back).setOnClickListener(new MainBackClickListener(this));
        findViewById(R.id.drawer_language).setOnClickListener(new LanguageManageClickListener(this));
        findViewById(R.id.drawer_settings).setOnClickListener(new SettingTweaksClickListener(this));
        findViewById(R.id.drawer_about).setOnClickListener(new KeyboardAboutClickListener(this));
        findViewById(R.id.drawer_clear_cache).setOnClickListener(new CacheCleanClickListener(this));
        findViewById(R.id.drawer_action).setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.drawer_activity).setOnClickListener(new ActivityClickListener(this));
        findViewById(R.id.drawer_tool).setOnClickListener(new ToolClickListener(this));

        tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        addTab(fragments, new ThemeFragment(), R.string.main_tab_theme);
        addTab(fragments, new StickerFragment(), R.string.main_tab_sticker);
        addTab(fragments, new WallpaperFragment(), R.string.main_tab_wallpaper);
        addTab(fragments, new EmojiFragment(), R.string.main_tab_emoji);
        addTab(fragments, new FontTestFragment(), R.string.main_tab_font);
        // One page on each side of the current tab stays alive, so swiping to a neighbour does not
        // recreate its view.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // Runs after the adapter is set, so the indicator is bound to a pager that already has its
        // pages.
        refreshTabs(this);

        // Only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            handler.post(new OpenMineIfMultipleRunnable(this));
        }
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
            // The show_keyboard extra opens the input box half a second after creation.
            handler.postDelayed(this::showInputPanel, 500);
        }
    }

    private void addTab(List<Fragment> fragments, Fragment fragment, int title) {
        fragments.add(fragment);
        tabTitles.add(getString(title));
    }

    /**
     * Replaces the indicator's navigator with a new one and binds the indicator to the pager
     * again.
     */
    static void refreshTabs(MainActivityTwo activity) {
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new MainTabAdapter(activity));
        activity.magicIndicator.setNavigator(navigator);
        IndicatorBinder.bind(activity.magicIndicator, activity.viewPager);
    }

    void selectTab(int index, boolean smooth) {
        viewPager.setCurrentItem(index, smooth);
    }

    int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When ActionUtils says to hide the decorations, the hat, stars and stick become GONE, the
        // title shows, decorationsStopped stays true, and nothing is posted. Otherwise the
        // decorations show, the title hides, and decorationsStopped becomes false.
        wideLayout = ActionUtils.shouldHideDecorations();
        decorationsStopped = wideLayout;
        int decorations = wideLayout ? View.GONE : View.VISIBLE;
        hat.setVisibility(decorations);
        stars.setVisibility(decorations);
        stick.setVisibility(decorations);
        titleView.setVisibility(wideLayout ? View.VISIBLE : View.GONE);
        if (!wideLayout) {
            // The first visit initialises, later ones only replay the star flight.
            handler.postDelayed(started ? new MainLoadRunnable(this) : new MainInitRunnable(this), 1000);
            started = true;
        }
    }

    /** The three small stars fly in 300 ms apart; the last one fades the big stars back in. */
    void initData() {
        for (int i = 0; i < 3; i++) {
            // The delays are 0, 300 and 600 ms. All three sets are built immediately with the
            // frame's current size, and only the third is marked last.
            handler.postDelayed(AnimatorStartRunnable.of(flyStar(i == 2)), i * 300L);
        }
    }

    private AnimatorSet flyStar(boolean last) {
        ImageView star = new ImageView(this);
        star.setImageResource(R.drawable.main_star_one);
        star.setLayoutParams(new FrameLayout.LayoutParams((int) ActionUtils.dpToPx(22), (int) ActionUtils.dpToPx(21)));
        star.setVisibility(View.GONE);
        mainLayout.addView(star);
        // The sizes are read when the set is built, so the frame must already be laid out; a zero
        // size puts the whole flight off the top-left corner.
        float width = mainLayout.getWidth();
        float height = mainLayout.getHeight();
        Path path = new Path();
        // Starts one star-width (22 dp) off the left edge. For example, a 1080×1920 px frame with
        // 1 dp = 3 px gives start (−66, 1602), control point (540, 1380) and end (804, 1626).
        path.moveTo(-ActionUtils.dpToPx(22), height - ActionUtils.dpToPx(106));
        path.quadTo(width / 2, height - ActionUtils.dpToPx(180), width - ActionUtils.dpToPx(92), height - ActionUtils.dpToPx(98));
        PathMeasure measure = new PathMeasure(path, false);
        // The animated value is a distance along the path, from 0 to its full length; the linear
        // interpolator moves the star at a constant speed.
        ValueAnimator move = ValueAnimator.ofFloat(0, measure.getLength());
        move.addUpdateListener(new PathAnimationUpdateListener(this, measure, new float[2], star));
        move.setInterpolator(new LinearInterpolator());
        ObjectAnimator rotation = ObjectAnimator.ofFloat(star, "rotation", 0, 60);
        rotation.setInterpolator(new LinearInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(star, "Alpha", 1, 0);
        alpha.setInterpolator(new LateStartInterpolator(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(move, rotation, alpha);
        // Move, turn and fade all share 700 ms. The second listener is given last, so only the
        // third star's end starts the big-star fade.
        set.setDuration(700);
        set.addListener(new ImageRevealAnimatorListener(this, star));
        set.addListener(new AlphaFadeEndListener(this, last));
        animators.add(set);
        return set;
    }

    /** Runs when the big stars have faded back in: the cross stars rise on a timer from then on. */
    void onFadeEnd() {
        // Disposing any earlier timer keeps a single 3-second stream, even if the fade ends more
        // than once.
        if (timer != null) {
            timer.dispose();
        }
        // Each tick goes to DelayedRefreshConsumer until IsFlagSetPredicate returns false, which
        // completes the stream.
        timer = Observable.interval(3, TimeUnit.SECONDS)
                .takeWhile(new IsFlagSetPredicate(this))
                .subscribeOn(Schedulers.io())
                .subscribe(new DelayedRefreshConsumer(this));
    }

    /** A cross star rises 40 dp, turns once and fades out. */
    static void refreshItem(MainActivityTwo activity, View item) {
        ImageView image = (ImageView) item;
        // With 1 dp = 3 px the star rises 120 px over 900 ms while turning once. The listeners are
        // added before start so the start callback is not missed.
        ObjectAnimator rise = ObjectAnimator.ofFloat(image, "TranslationY", 0, -ActionUtils.dpToPx(40));
        ObjectAnimator rotation = ObjectAnimator.ofFloat(image, "rotation", 0, 360);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(image, "Alpha", 1, 0);
        alpha.setInterpolator(new DelayedInterpolator(activity));
        rise.setInterpolator(new LinearInterpolator());
        rotation.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.addListener(new ShowImageStartListener(activity, image));
        set.addListener(new HideImageEndListener(activity, image));
        set.playTogether(rise, rotation, alpha);
        set.setDuration(900);
        set.start();
        activity.animators.add(set);
    }

    /** The state set by MainInitRunnable is cleared again a second later. */
    static void onDelayed() {
        ContextUtils.clearState();
    }

    static void resetState() {
        ContextUtils.clearState();
    }

    /** The hat and the title both open or close the try-out input box. */
    void toggle() {
        if (inputLayout.getVisibility() == View.VISIBLE) {
            hideInputPanel();
        } else {
            showInputPanel();
        }
    }

    @Override
    public void animateStarsAside() {
        // Acts as a debounce: each call pushes the entry animation back to one second after the
        // latest call, so a scroll that calls this often runs it only once.
        handler.removeCallbacks(entryAnimation);
        handler.postDelayed(entryAnimation, 1000);
        View[] views = wideLayout ? new View[] {titleView}
                : new View[] {hat, stars, stick, crossStar1, crossStar2, crossStar3};
        AnimatorSet set = moveAside(views);
        if (set != null) {
            animators.add(set);
        }
    }

    /** Moves the views aside by half the first one's width and dims them, unless they are aside already. */
    static AnimatorSet moveAside(View... views) {
        // 0.4f is exactly the target alpha set below, so only views that have finished moving
        // aside are skipped. Callers then get null and must check for it.
        if (views[0].getAlpha() == 0.4f) {
            return null;
        }
        // Integer division halves the width first. A 101 px wide view and 10 dp = 30 px give an
        // offset of 50 + 30 = 80 px, applied to every view.
        float offset = views[0].getWidth() / 2 + DensityUtils.dpToPx(views[0].getContext(), 10);
        AnimatorSet set = new AnimatorSet();
        List<Animator> moves = new ArrayList<>();
        for (View view : views) {
            // With a single value, each animator runs from the view's current translation and
            // alpha to the target.
            moves.add(ObjectAnimator.ofFloat(view, "translationX", offset));
            moves.add(ObjectAnimator.ofFloat(view, "alpha", 0.4f));
        }
        set.playTogether(moves);
        set.setDuration(500);
        set.start();
        return set;
    }

    @Override
    public void hideInputPanel() {
        showSearchBox(inputLayout, searchInput, false);
        // In the wide layout the decorations stay GONE, as onResume left them.
        if (!wideLayout) {
            hat.setVisibility(View.VISIBLE);
            stars.setVisibility(View.VISIBLE);
            stick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInputPanel() {
        showSearchBox(inputLayout, searchInput, true);
        if (!wideLayout) {
            hat.setVisibility(View.GONE);
            stars.setVisibility(View.GONE);
            stick.setVisibility(View.GONE);
        }
    }

    /** Opens the search box, empty and with the soft keyboard, or closes it. */
    static void showSearchBox(View layout, EditText input, boolean show) {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Cleared on every open, so the box never shows text from an earlier try.
            input.setText(null);
            input.requestFocus();
            // SHOW_FORCED keeps the soft keyboard up until it is hidden explicitly, which the
            // close branch does.
            imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            input.clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the drawer before it can leave the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always closes the input box and its soft keyboard.
        hideInputPanel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued runnables are removed first, so no star flight or entry animation starts after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        active = false;
        decorationsStopped = true;
        if (timer != null) {
            timer.dispose();
        }
        for (Animator animator : animators) {
            animator.cancel();
        }
    }
}
