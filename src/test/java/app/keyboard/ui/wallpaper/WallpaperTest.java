/*
 * Tests the main screen's wallpaper tab and its category pages under Robolectric, with
 * ContentServerRule answering requests. A shadow replaces WallpaperManager.setBitmap so an applied
 * wallpaper can be inspected. The helpers build on each other: selectWallpaperTab opens the main
 * screen through MainScreenTest and taps the tab, openWallpaperTab waits for its list,
 * openNatureCategory opens the Nature page and waits for page one, and loadSecondPage and apply
 * act on that page. The recorded bitmap is static, so it is cleared before each test, and tearDown
 * closes the main screen and resets Glide.
 */
package app.keyboard.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.MainActivityTwo;
import app.keyboard.ui.MainScreenTest;
import app.keyboard.ui.TabPagerAdapter;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.SystemWallpaper.class)
public class WallpaperTest {
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /**
     * The system's wallpaper: records the bitmap set. (Robolectric 4.18.1's own WallpaperManager shadow names a
     * class that sdk 35 lacks, so that WallpaperManager can't load under it.)
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * The field is static so a test can read it from the class without reaching the shadow
         * instance.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap wallpaper) {
            // Only records the bitmap, so a test reads back exactly what the app passed.
            bitmap = wallpaper;
        }
    }

    @Before
    public void forgetEarlierWallpaper() {
        SystemWallpaper.bitmap = null;
    }

    @After
    public void tearDown() {
        MainScreenTest.closeMain();
        Glide.tearDown();
    }

    private static ViewPager findPager(View view) {
        // Depth-first; other ViewPagers don't match but are still searched as ViewGroups, and null
        // means no tab pager in the tree.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof TabPagerAdapter) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // Matches the whole text exactly, depth-first, and returns the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the launcher with the keyboard set up: the main screen, where the user taps the wallpaper tab's title. */
    private static WallpaperFragment selectWallpaperTab() {
        MainActivityTwo main = MainScreenTest.openMain();
        // Taps the tab title by its string resource rather than setting the pager directly.
        MainScreenTest.click(main, main.getString(R.string.main_tab_wallpaper));
        ViewPager pager = findPager(main.getWindow().getDecorView());
        return (WallpaperFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Opens the main screen's wallpaper tab and waits for its list. */
    private static WallpaperFragment openWallpaperTab() {
        WallpaperFragment tab = selectWallpaperTab();
        // Four rows is a full first load, as wallpaperTabShowsBannersAndCategories checks.
        assertTrue(ContentServerRule.waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() >= 4, 10000));
        return tab;
    }

    /** From the wallpaper tab, opens the "Nature" category and waits for its first page. */
    private static WallpaperCategoryFragment openNatureCategory() {
        WallpaperFragment tab = openWallpaperTab();
        Activity main = tab.getActivity();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        assertTrue(ContentServerRule.waitFor(() -> findText(list, "Nature") != null, 5000));
        ((View) findText(list, "Nature").getParent()).performClick();
        // The started activity is only recorded, so the test builds WallpaperCategoryActivity from
        // the app's Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WallpaperCategoryActivity category = Robolectric.buildActivity(WallpaperCategoryActivity.class, intent).setup().get();
        WallpaperCategoryFragment page = (WallpaperCategoryFragment) ((TabPagerAdapter) category.viewPager.getAdapter())
                .getItem(category.viewPager.getCurrentItem());
        // the page number moves on after the rows are added: wait for both
        assertTrue(ContentServerRule.waitFor(() -> page.adapter != null && page.adapter.getItemCount() >= 10
                && page.pageNumber == 2, 10000));
        return page;
    }

    private static int indexOf(WallpaperCategoryFragment page, int id) {
        for (int i = 0; i < page.adapter.items.size(); i++) {
            // Only type-2 rows are matched; returns the first matching adapter position, or -1, as
            // for 311 before page two loads.
            if (page.adapter.items.get(i).type == 2 && page.adapter.items.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    private static void loadSecondPage(WallpaperCategoryFragment page) throws InterruptedException {
        RecyclerView grid = page.getView().findViewById(R.id.recycler_view);
        // Advances the looper 100 ms so the grid is laid out before the scroll.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int rows = page.adapter.getItemCount();
        // Scrolling past the end asks for the next page.
        grid.scrollBy(0, 100000);
        Thread.sleep(1000); // the page arrives meanwhile; the rows change only on the main thread, which reads them
        // A changed count would mean rows were added off the main thread.
        assertEquals(rows, page.adapter.getItemCount());
        // Page two holds wallpaper 311, and the page number then moves to 3.
        assertTrue(ContentServerRule.waitFor(() -> indexOf(page, 311) >= 0 && page.pageNumber == 3, 10000));
    }

    /** Opens a wallpaper's sheet from the grid, lets the download bar finish, and taps it to apply. */
    private static void apply(WallpaperCategoryFragment page, int id) {
        RecyclerView grid = page.getView().findViewById(R.id.recycler_view);
        grid.scrollToPosition(indexOf(page, id));
        // Idling lets the scroll's layout run; without it findViewHolderForAdapterPosition can
        // return null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(indexOf(page, id));
        ((WallpaperCategoryAdapter.WallpaperHolder) holder).image.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View button = sheet.findViewById(R.id.download_for_free);
        // Polls up to ten seconds for the sheet's download button to show.
        assertTrue(ContentServerRule.waitFor(() -> button.getVisibility() == View.VISIBLE, 10000));
        button.performClick();
        // After 2.5 s of looper time the bar is tapped to apply.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        sheet.findViewById(R.id.download_bar).performClick();
    }

    @Test
    public void wallpaperTabShowsBannersAndCategories() {
        WallpaperFragment tab = openWallpaperTab();
        // Row 0 is type 3, with "Sea" as its first wallpaper; next comes the popular title, then
        // the two category rows.
        assertEquals(3, tab.adapter.items.get(0).type);
        assertEquals("Sea", tab.adapter.items.get(0).wallpapers.get(0).title);
        assertEquals(tab.getString(R.string.popular), tab.adapter.items.get(1).title);
        assertEquals("Nature", tab.adapter.items.get(2).wallpaper.name);
        assertEquals("City", tab.adapter.items.get(3).wallpaper.name);
        assertEquals(4, tab.adapter.getItemCount());
    }

    /** With the host out of reach the tab shows the error row; "try again" then puts the list in its place. */
    @Test
    public void tryAgainAfterAFailedLoadShowsTheList() throws InterruptedException {
        WallpaperFragment tab;
        // Stopped inside try so that finally restarts the server even if the wait fails, and the
        // retry and later tests find it up.
        ContentServerRule.stop();
        try {
            tab = selectWallpaperTab();
            // A single type-6 row with its holder bound is the error row.
            assertTrue(ContentServerRule.waitFor(() -> tab.adapter.getItemCount() == 1
                    && tab.adapter.items.get(0).type == 6 && tab.adapter.loadErrorHolder != null, 10000));
        } finally {
            ContentServerRule.start();
        }
        tab.adapter.loadErrorHolder.tryAgainTextView.performClick();
        Thread.sleep(1000); // the list arrives meanwhile; the rows change only on the main thread, which reads them
        // Still one row after a second shows the reply is not added off the main thread.
        assertEquals(1, tab.adapter.getItemCount());
        assertTrue(ContentServerRule.waitFor(() -> tab.adapter.getItemCount() == 4, 10000));
        assertEquals(3, tab.adapter.items.get(0).type);
    }

    @Test
    public void categoryPageListsWallpapersAndLoadsTheSecondPage() throws InterruptedException {
        WallpaperCategoryFragment page = openNatureCategory();
        // Nature is category 7; wallpaper 301 is on page one and 311 only on page two.
        assertEquals(7, page.categoryId);
        assertTrue(indexOf(page, 301) >= 0);
        assertEquals(-1, indexOf(page, 311));
        loadSecondPage(page);
        assertEquals(3, page.pageNumber);
    }

    @Test
    public void applyingAWallpaperSetsItAsTheSystemWallpaper() {
        WallpaperCategoryFragment page = openNatureCategory();
        apply(page, 301);
        assertTrue(ContentServerRule.waitFor(
                () -> page.getString(R.string.apply_notification).equals(ShadowToast.getTextOfLatestToast()), 10000));
        Bitmap wallpaper = SystemWallpaper.bitmap;
        assertNotNull(wallpaper);
        // wallpaper 301's image is full_orange.png
        assertEquals(0xFFEF6C00, wallpaper.getPixel(0, 0));
    }

    @Test
    public void aWallpaperWhoseImageFailsShowsTheFailureToast() throws InterruptedException {
        WallpaperCategoryFragment page = openNatureCategory();
        loadSecondPage(page);
        // 311 is on page two, hence loadSecondPage first.
        apply(page, 311);
        String failure = page.getString(R.string.apply_fail);
        assertTrue(ContentServerRule.waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the dialog that closes is the "applying" one the code dismisses (the latest); the sheet stays as it was
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
