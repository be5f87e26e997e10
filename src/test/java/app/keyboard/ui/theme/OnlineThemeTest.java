/*
 * Tests the keyboard app's online theme store under Robolectric. ContentServerRule answers the
 * app's network requests, and its static waitFor polls for results that arrive on fetch threads.
 * Every screen is reached through openStoreTab or start, which record each ActivityController in
 * activities. runStartedServices plays the system by running the recorded DownloadService starts
 * and keeps their controllers in services, and tearDown destroys both lists and resets Glide. Rows
 * are counted by their position code through rows, and layout sizes a RecyclerView so its rows are
 * bound before cards, banners or retry holders are looked up.
 */
package app.keyboard.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.testing.KeyboardSetup;
import app.keyboard.ui.MainActivityTwo;

import com.android.inputmethod.common.addons.theme.ThemeManager;
import com.android.inputmethod.common.data.ThemeCollection;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ClickUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnlineThemeTest {
    /**
     * The tests also call the rule's static stop and start to take the server out of reach and
     * bring it back.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * Every activity a test starts, in start order; tearDown pauses, stops and destroys each one
     * so none outlives its test.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * DownloadService controllers built by runStartedServices; tearDown destroys them before the
     * activities.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void forgetEarlierTaps() {
        // The tap debounce is static and the clock starts anew in each test: make the first tap of a test count.
        ClickUtils.isFastClick(Integer.MIN_VALUE);
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        for (ActivityController<?> activity : activities) {
            activity.pause().stop().destroy();
        }
        // Glide keeps process-wide state; tearing it down keeps one test's image loads out of the
        // next.
        Glide.tearDown();
    }

    @Test
    public void storeTabShowsBannersAndCategories() {
        ThemeFragment fragment = openStoreTab();

        // The list fills from a fetch thread, so the test waits up to ten seconds for the two
        // position-2 rows; the other counts are read once that has happened.
        assertTrue(ContentServerRule.waitFor(() -> rows(fragment.adapter.items, 2) == 2, 10000));
        assertEquals(1, rows(fragment.adapter.items, 3));
        assertEquals(2, fragment.adapter.items.get(0).themes.size());
        assertEquals(1, rows(fragment.adapter.items, 4));
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Without a measure and layout the RecyclerView has no children, and findCategoryCard
        // would find nothing.
        layout(list);
        assertNotNull(fragment.adapter.bannerPager);
        assertEquals("Cute", findCategoryCard(list, "Cute").getText().toString());
        assertNotNull(findCategoryCard(list, "Dark"));
    }

    @Test
    public void categoryPageListsThemesAndLoadsTheNextPage() throws Exception {
        ThemeFragment store = openStoreTab();
        assertTrue(ContentServerRule.waitFor(() -> rows(store.adapter.items, 2) == 2, 10000));
        RecyclerView storeList = store.getView().findViewById(R.id.recycler_view);
        layout(storeList);
        String views = "https://www.themes.example/api/v2/themecates/1/views/";
        // The counter is read before the tap so the later check measures only what opening the
        // category added.
        int viewsBefore = count(ContentServerRule.fetch(views));
        ((View) findCategoryCard(storeList, "Cute").getParent()).performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric only records the started activity, so the test builds ThemeCategoryActivity
        // itself from the very Intent the app sent.
        assertEquals(ThemeCategoryActivity.class.getName(), intent.getComponent().getClassName());
        ThemeCategoryActivity activity = start(Robolectric.buildActivity(ThemeCategoryActivity.class, intent));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        ThemeCategoryFragment page = (ThemeCategoryFragment) ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem());
        // The page shown first must be category 1, the card just tapped.
        assertEquals(1, page.categoryId);
        // The page's starts run only when runStartedServices drives them; once they have stopped,
        // the counter must have grown by exactly two.
        runStartedServices();
        assertEquals(viewsBefore + 2, count(ContentServerRule.fetch(views)));

        // the page number moves on after the rows are added (on the fetch thread): wait for both
        assertTrue(ContentServerRule.waitFor(() -> rows(page.categoryAdapter.items, 2) == 10 && page.page == 2, 10000));
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        layout(list);
        // Scrolling far past the end reaches the last row, which makes the page ask for its next
        // page; twelve position-2 rows are then expected, the last named "Cute 11".
        list.scrollBy(0, 100000);
        assertTrue(ContentServerRule.waitFor(() -> rows(page.categoryAdapter.items, 2) == 12, 10000));
        assertEquals("Cute 11", page.categoryAdapter.items.get(page.categoryAdapter.items.size() - 1).selectedTheme.name);

        // The scroll moved the decorations aside: a second later they are all back in place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Summing the absolute offsets makes a shift in either direction, on either image, fail
        // the zero check.
        assertEquals(0f, Math.abs(activity.crossStar2Image.getTranslationX()) + Math.abs(activity.crossStar3Image.getTranslationX()), 0f);
    }

    /** A category whose list comes back malformed: the page shows its retry row. */
    @Test
    public void malformedCategoryListShowsRetryRow() throws Exception {
        // Writing this file makes category 9's answer a JSON object without the list the page
        // expects; the finally block deletes it so no later test sees it.
        File answer = new File("stubs/standin-data/www.themes.example/api/v2/themecates/9.json");
        Files.write(answer.toPath(), "{\"detail\": \"Not found.\"}".getBytes(StandardCharsets.UTF_8));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeCategoryActivity.class)
                    .putExtra("theme_current_category_Odd", 9);
            ThemeCategoryActivity activity = start(Robolectric.buildActivity(ThemeCategoryActivity.class, intent));
            ViewPager pager = activity.findViewById(R.id.viewpager);
            ThemeCategoryFragment page = (ThemeCategoryFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
            // Exactly one position-1000 row, the retry row, must appear.
            assertTrue(ContentServerRule.waitFor(() -> rows(page.categoryAdapter.items, 1000) == 1, 10000));
        } finally {
            answer.delete();
        }
    }

    @Test
    public void bannerThemeDownloadsWithProgressAndApplies() {
        ThemeFragment fragment = openStoreTab();
        // Waits with the main looper's clock running until the adapter has created its banner
        // pager.
        assertTrue(waitAdvancingClock(() -> fragment.adapter.bannerPager != null, 10000));
        ViewPager banner = fragment.adapter.bannerPager;
        View page = banner.getChildAt(0);
        page.performClick();

        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView button = sheet.findViewById(R.id.download_for_free);
        assertEquals("Download", button.getText().toString());
        button.performClick();
        // The download tap hands over to the fragment's ThemeDialog, whose progress bar shows
        // while the download runs.
        ThemeDialog dialog = fragment.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        String themeId = null;
        // The theme id comes from the theme_model extra of the started Intents, and the last one
        // that carries it wins; the checks below use it to find the theme's files.
        for (Intent service : runStartedServices()) {
            if (service.hasExtra("theme_model")) {
                themeId = ((ThemeModel) service.getSerializableExtra("theme_model")).theme_id;
            }
        }

        // The apply button shows and the bar goes away once the download is done; the clock must
        // run for delayed posts.
        assertTrue(waitAdvancingClock(() -> dialog.applyButton.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        dialog.applyButton.performClick();

        // Applying closes the dialog, makes the theme current, and leaves a non-empty data file
        // and a preview image on disk.
        assertFalse(dialog.isShowing());
        assertEquals(themeId, ThemeManager.getCurrentThemeId());
        assertTrue(ThemeFileUtils.getThemeDataFile(themeId).length() > 0);
        assertTrue(ThemeFileUtils.getPreviewImageFile(themeId).exists());
    }

    /**
     * The theme tab's fetch fails while the stand-in is stopped: the retry row; after a restart "try again" fills
     * the list. A category page's failed fetch does the same with its own row.
     */
    @Test
    public void failedFetchShowsRetryRowAndRetryAfterRestartFills() {
        // Stopped before any screen opens, so the first fetches of both the store tab and category
        // 2 fail.
        ContentServerRule.stop();
        ThemeFragment fragment = openStoreTab();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeCategoryActivity.class)
                .putExtra("theme_current_category_Dark", 2);
        ThemeCategoryActivity activity = start(Robolectric.buildActivity(ThemeCategoryActivity.class, intent));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        ThemeCategoryFragment page = (ThemeCategoryFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);

        assertTrue(ContentServerRule.waitFor(() -> rows(fragment.adapter.items, 1000) == 1
                && rows(page.categoryAdapter.items, 1000) == 1, 10000));
        // Laying out binds the retry rows, so the holders read next have their views.
        layout(fragment.getView().findViewById(R.id.recycler_view));
        layout(page.getView().findViewById(R.id.recycler_view));
        TextView[] tryAgain = {fragment.adapter.loadErrorHolder.tryAgainTextView,
                page.categoryAdapter.loadErrorViewHolder.tryAgainTextView};
        // The server is back before the taps, so the retried fetches succeed.
        ContentServerRule.start();
        for (TextView button : tryAgain) {
            // A second later each time: the tap debounce drops a quick second tap on the same view id.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
        }

        // Success means two position-2 rows in the store tab and three in the category, with no
        // retry row left in either list.
        assertTrue(ContentServerRule.waitFor(() -> rows(fragment.adapter.items, 2) == 2
                && rows(page.categoryAdapter.items, 2) == 3, 10000));
        assertEquals(0, rows(fragment.adapter.items, 1000) + rows(page.categoryAdapter.items, 1000));
    }

    private ThemeFragment openStoreTab() {
        return openStoreTab(activities);
    }

    /** As a new user would: the launcher, with the keyboard set up, hands over to the main screen; its theme tab. */
    public static ThemeFragment openStoreTab(List<ActivityController<?>> activities) {
        // The main activity is built from the Intent the launcher hands over and recorded in the
        // given list, so the caller's tearDown destroys it.
        Intent next = KeyboardSetup.startToMainScreen();
        MainActivityTwo main = start(activities, Robolectric.buildActivity(MainActivityTwo.class, next));
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The tab is found by fragment type rather than by index.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            if (fragment instanceof ThemeFragment) {
                // Switching without a smooth scroll and then idling the main looper runs the
                // posted work before the fragment is returned.
                pager.setCurrentItem(i, false);
                ShadowLooper.idleMainLooper();
                return (ThemeFragment) fragment;
            }
        }
        // Reached only when no page of the pager is a ThemeFragment.
        throw new AssertionError("the main screen has no theme tab");
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        return start(activities, controller);
    }

    private static <T extends Activity> T start(List<ActivityController<?>> activities, ActivityController<T> controller) {
        // Recorded before setup, so tearDown still destroys the activity if setup throws.
        activities.add(controller);
        // setup takes the activity through creation and resume, and visible makes its views
        // measurable and clickable; idling then runs what those steps posted.
        T activity = controller.setup().visible().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Plays the system's part: runs the services the app started (Robolectric only records them). */
    private List<Intent> runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        // Drains the recorded starts in order and gives them start ids 1, 2, 3 and so on, since
        // started.size() + 1 counts the Intents handled so far; the second service gets id 2.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent);
            services.add(service);
            service.create().startCommand(0, started.size() + 1);
            started.add(intent);
        }
        // Waits for every service built so far, including those from earlier calls, to stop
        // itself, allowing ten seconds each; results are read only after that.
        for (ServiceController<?> service : services) {
            assertTrue(ContentServerRule.waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 10000));
        }
        return started;
    }

    /** Like ContentServerRule.waitFor, but lets the main looper's clock run (animations, delayed posts). */
    private static boolean waitAdvancingClock(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        // The deadline is wall-clock time, and each round also moves the looper 100 ms. A 10000 ms
        // wait with its 10 ms sleeps runs at most about 1000 rounds, which is up to roughly 100
        // seconds of looper time.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives the fetch threads time to work between looper advances.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return true;
    }

    private static int count(String counterAnswer) {
        // Keeps only the digits, so an answer of {"n": 12} gives 12; an answer with no digits
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(counterAnswer.replaceAll("\\D", ""));
    }

    private static TextView findCategoryCard(RecyclerView list, String name) {
        // Only rows attached to the RecyclerView are searched, so a card that is scrolled away or
        // not yet laid out gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name_text_view);
            if (text != null && name.contentEquals(text.getText())) {
                return text;
            }
        }
        return null;
    }

    private static void layout(View view) {
        // EXACTLY pins the view at 720 by 1280 pixels whatever its layout params ask, so the same
        // rows are bound in every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        ShadowLooper.idleMainLooper();
    }

    private static int rows(List<ThemeCollection> items, int type) {
        int count = 0;
        // The iteration holds the list's own lock because fetch threads add rows; this guards only
        // against code that locks the same list.
        synchronized (items) {
            for (ThemeCollection item : items) {
                // rows(items, 1000) is the retry-row count; the other codes are counted the same
                // way.
                if (item.position == type) {
                    count++;
                }
            }
        }
        return count;
    }
}
