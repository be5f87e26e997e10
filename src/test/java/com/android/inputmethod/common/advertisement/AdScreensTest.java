/*
 * Checks the ad chain inside real screens: the theme category page and the sticker dialog. Each
 * test opens a screen, finds its AdManager by field type, and swaps in a Reports recorder that
 * counts every answer and still forwards it to the screen. The swap must land before the sources
 * answer on the main looper, which is why openThemePage steps the looper one task at a time.
 * Controllers opened here are kept in activities and torn down after each test, along with Glide's
 * shared state.
 */
package com.android.inputmethod.common.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.sticker.StickerCategoryActivity;
import app.keyboard.ui.sticker.StickerCategoryFragment;
import app.keyboard.ui.sticker.StickerDialog;
import app.keyboard.ui.theme.ThemeCategoryActivity;
import app.keyboard.ui.theme.ThemeCategoryFragment;

import com.android.inputmethod.common.utils.ClickUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.mobi.sdk.AD;
import com.mobi.sdk.ADNatived;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ad chain in the screens that show it: the theme category page (sources admob, altamob) and the
 * sticker dialog opened from a sticker category page (the same sources).
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private static final String ICON = "https://www.themes.example/static/images/cate_cute.png";
    private static final String IMAGE = "https://www.themes.example/static/images/banner_1.png";

    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Controllers for tearDown to pause, stop and destroy; a test that destroys its own controller
     * removes it first so it is not destroyed twice.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * Set by openThemePage or openStickerDialog to the recorder for the screen most recently
     * opened.
     */
    private Reports reports;

    @After
    public void tearDown() {
        for (ActivityController<?> activity : activities) {
            activity.pause().stop().destroy();
        }
        Glide.tearDown();
    }

    /** Passes every report on to the screen's own callback, keeping the failures' tags. */
    private static final class Reports implements AdCallback {
        final List<String> failures = new ArrayList<>();
        /**
         * Counts onAdReady calls; screen is the callback the manager held before the swap.
         */
        int ready;
        private final AdCallback screen;

        Reports(AdCallback screen) {
            this.screen = screen;
        }

        @Override
        public void onAdReady(View view) {
            ready++;
            screen.onAdReady(view);
        }

        @Override
        public void onAdFailed(String sourceTag) {
            failures.add(sourceTag);
            screen.onAdFailed(sourceTag);
        }
    }

    @Test
    public void themePageShowsTheSecondSourcesAdAfterTheFirstFails() throws Exception {
        ADNatived.giveAd(new AD("Altamob title", "Desc", "Get", ICON, IMAGE));
        // Only altamob holds an ad, so admob fails first and the card shows altamob's title and
        // button.
        ViewGroup card = themeAdCard(openThemePage().visible().get());
        assertEquals(Arrays.asList("admob"), reports.failures);
        assertEquals("Altamob title", text(card, R.id.native_ad_title));
        assertEquals("Get", text(card, R.id.native_ad_call_to_action));
    }

    @Test
    public void themePageWorksWithAnEmptyCardWhenEverySourceFails() throws Exception {
        ThemeCategoryActivity activity = openThemePage().visible().get();
        ViewGroup card = themeAdCard(activity);
        assertEquals(Arrays.asList("admob", "altamob"), reports.failures);
        // With no fill the card has no child views, yet the list still lays out its theme rows
        // around it.
        assertEquals(0, card.getChildCount());
        RecyclerView list = themePage(activity).getView().findViewById(R.id.recycler_view);
        int themes = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Item view type 2 counts the theme rows among the laid-out children; type 5 is the ad
            // row that themeAdCard looks for.
            themes += list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 2 ? 1 : 0;
        }
        assertEquals(10, themes); // the first page of themes is shown around the empty card
    }

    @Test
    public void destroyingThemePageReleasesTheSources() throws Exception {
        AdLoader.giveAd(new NativeAppInstallAd("Admob title", "Body", "Install", ICON, IMAGE));
        ActivityController<ThemeCategoryActivity> controller = openThemePage();
        Fragment page = themePage(controller.get());
        // Taken out of activities so tearDown does not destroy it a second time.
        activities.remove(controller);
        controller.pause().stop().destroy();
        // The admob ad was primed, but the page is destroyed before the chain's answers run; a
        // second of idling gives any late answer time to arrive, and none does.
        idle(Duration.ofSeconds(1));
        assertEquals(new ArrayList<String>(), reports.failures);
        assertEquals(0, reports.ready);
        // Fields are read by name, so these strings must match the page's and the adapter's field
        // names; stickerAdView is null once the page is gone.
        Object adapter = ReflectionHelpers.getField(page, "categoryAdapter");
        assertNull(ReflectionHelpers.getField(adapter, "stickerAdView"));
    }

    @Test
    public void stickerDialogShowsTheSecondSourcesAdAfterTheFirstFails() throws Exception {
        Dialog dialog = openStickerDialog(() -> { });
        // Primed only once the dialog is up, so this ad goes to the dialog's chain and not to the
        // category page's own, which has already answered.
        ADNatived.giveAd(new AD("Altamob title", "Desc", "Get", ICON, IMAGE));
        idle(Duration.ofSeconds(1));
        ViewGroup card = dialog.findViewById(R.id.sticker_dialog_ad);
        assertEquals(Arrays.asList("admob"), reports.failures);
        assertEquals("Altamob title", text(card, R.id.native_ad_title));
        assertEquals("Get", text(card, R.id.native_ad_call_to_action));
    }

    @Test
    public void stickerDialogWorksWithAnEmptyCardWhenEverySourceFails() throws Exception {
        StickerDialog dialog = (StickerDialog) openStickerDialog(() -> { });
        // With nothing primed, both sources report failure within the idled time; the dialog stays
        // usable and its close button dismisses it.
        idle(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("admob", "altamob"), reports.failures);
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.sticker_dialog_ad)).getChildCount());
        dialog.findViewById(R.id.sticker_dialog_iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingStickerDialogReleasesTheSources() throws Exception {
        // The admob ad is primed before the tap, so it is ready for the dialog's chain, and the
        // dialog is closed at once; no report and no ad view follow.
        Dialog dialog = openStickerDialog(
                () -> AdLoader.giveAd(new NativeAppInstallAd("Admob title", "Body", "Install", ICON, IMAGE)));
        dialog.findViewById(R.id.sticker_dialog_iv_close).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals(new ArrayList<String>(), reports.failures);
        assertEquals(0, reports.ready);
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.sticker_dialog_ad)).getChildCount());
    }

    /**
     * Opens the "Cute" category as the theme tab does, with "Dark" as the other tab. The window is shown
     * by hand and the main looper run one task at a time only until the page has started its ad chain
     * (controller.visible() would run it to the end, sources' answers included): the reports are heard
     * from the start.
     */
    private ActivityController<ThemeCategoryActivity> openThemePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeCategoryActivity.class)
                .putExtra("theme_current_category_Cute", 1).putExtra("theme_category_Dark", 2);
        ActivityController<ThemeCategoryActivity> controller = Robolectric.buildActivity(ThemeCategoryActivity.class, intent);
        activities.add(controller);
        // The same lifecycle steps as setup(), stopping short of visible().
        ThemeCategoryActivity activity = controller.create().start().postCreate(null).resume().get();
        // Activity's private makeVisible shows mDecor, so the decor view is stored there first.
        ReflectionHelpers.setField(activity, "mDecor", activity.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(activity, "makeVisible");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs one main-looper task at a time until the visible theme page holds a non-null
        // adManager. If the looper runs dry first, the page started no chain and the assertion
        // fails instead of looping forever.
        while (activity.getSupportFragmentManager().getFragments().stream().noneMatch(fragment ->
                fragment instanceof ThemeCategoryFragment && fragment.getUserVisibleHint()
                        && ReflectionHelpers.getField(fragment, "adManager") != null)) {
            assertFalse("the page started no ad chain", looper.isIdle());
            looper.runOneTask();
        }
        // The recorder goes in as soon as the manager exists, before any source has answered.
        reports = listen(themePage(activity));
        return controller;
    }

    private static Fragment themePage(ThemeCategoryActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThemeCategoryFragment && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        throw new AssertionError("no visible theme page");
    }

    /** The page's ad row, once the first page of themes is there and laid out. */
    private static ViewGroup themeAdCard(ThemeCategoryActivity activity) {
        RecyclerView list = themePage(activity).getView().findViewById(R.id.recycler_view);
        // Waits for the first page of at least 10 themes, idles a second so the sources can
        // answer, then lays out so the view holders exist.
        ContentServerRule.await(() -> list.getAdapter().getItemCount() >= 10);
        idle(Duration.ofSeconds(1));
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Searches by adapter view type, not position, so the ad row is found wherever the
            // adapter placed it.
            if (list.getAdapter().getItemViewType(i) == 5) {
                return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sticker_ad);
            }
        }
        throw new AssertionError("no ad row");
    }

    /** Opens a sticker category page and taps a pack's download button, which opens the dialog. */
    private Dialog openStickerDialog(Runnable beforeTap) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerCategoryActivity.class)
                .putExtra("sticker_current_category_Funny", 1).putExtra("sticker_category_Cute", 2);
        ActivityController<StickerCategoryActivity> controller = Robolectric.buildActivity(StickerCategoryActivity.class, intent);
        activities.add(controller);
        StickerCategoryActivity activity = controller.setup().get();
        // A short idle lets the pager attach its fragments before they are searched.
        idle(Duration.ofMillis(100));
        Fragment page = null;
        // There is no break, so if more than one page claimed to be visible the last one would be
        // used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerCategoryFragment && fragment.getUserVisibleHint()) {
                page = fragment;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        ContentServerRule.await(() -> list.getAdapter().getItemCount() >= 10);
        layout(list);
        beforeTap.run(); // the page's own ad chain has answered by now
        ClickUtils.isFastClick(Integer.MIN_VALUE); // the tap debounce is static: make this tap count
        // Taps the first laid-out row that has a download button, then stops, so only one dialog
        // opens.
        for (int i = 0; i < list.getChildCount(); i++) {
            View download = list.getChildAt(i).findViewById(R.id.sticker_download_linear_layout);
            if (download != null) {
                download.performClick();
                break;
            }
        }
        // The newest dialog must be the showing StickerDialog before listen reads the AdManager
        // from it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StickerDialog && dialog.isShowing());
        reports = listen(dialog);
        return dialog;
    }

    /**
     * Puts a recorder between the screen's ad manager and the screen's callback, before the sources answer
     * (they answer on the main looper); the screen still gets every report.
     */
    private static Reports listen(Object screen) throws Exception {
        // Fails at once if the screen has not created its manager yet.
        AdManager manager = (AdManager) fieldOfType(screen.getClass(), AdManager.class).get(screen);
        assertNotNull(manager);
        Field callback = fieldOfType(AdManager.class, AdCallback.class);
        Reports reports = new Reports((AdCallback) callback.get(manager));
        callback.set(manager, reports);
        return reports;
    }

    /**
     * Returns the first field declared on owner itself whose type is exactly the one given;
     * inherited fields and subtypes are not matched.
     */
    private static Field fieldOfType(Class<?> owner, Class<?> type) {
        for (Field field : owner.getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new AssertionError(owner.getSimpleName() + " holds no " + type.getSimpleName());
    }

    /**
     * The 20000-pixel height lays out every row of the loaded pages, so view holders exist for all
     * of them.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    private static String text(ViewGroup card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock by the duration and runs every task that falls due within
     * it.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

}
