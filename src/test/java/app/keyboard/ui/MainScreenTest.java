/*
 * Tests of the main screen reached as a new user would reach it. openMain goes through
 * KeyboardSetup.startToMainScreen and keeps each controller in OPENED, so tearDown can destroy it.
 * ContentServerRule keeps the content server answering for the pages that load rows. find and
 * click locate a clickable TextView by its text anywhere in the window; started clicks a view by
 * id and takes the intent it started. ContentServerRule.await and ShadowLooper drive the main
 * looper so posted work runs before each assertion.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.testing.KeyboardSetup;
import app.keyboard.ui.setting.KeyboardAboutActivity;
import app.keyboard.ui.setting.SettingTweaksActivity;
import app.keyboard.ui.setting.language.LanguageManageActivity;
import app.keyboard.ui.skin.CustomSkinActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Makes sure the content server answers before each test; pages that load rows need it.
     */
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /** The main screens opened so far; their star timers post to the main looper until they are destroyed. */
    private static final List<ActivityController<MainActivityTwo>> OPENED = new ArrayList<>();

    /** As a new user would: the launcher, with the keyboard set up, hands over to the main screen. */
    public static MainActivityTwo openMain() {
        Intent next = KeyboardSetup.startToMainScreen();
        ActivityController<MainActivityTwo> controller = Robolectric.buildActivity(MainActivityTwo.class, next);
        OPENED.add(controller);
        return controller.setup().visible().get();
    }

    /** Destroys the main screens a test opened, so that no timer of theirs reaches a later test. */
    public static void closeMain() {
        for (ActivityController<MainActivityTwo> controller : OPENED) {
            controller.close();
        }
        // Cleared so the next test does not close the same controllers again.
        OPENED.clear();
    }

    @After
    public void tearDown() {
        closeMain();
    }

    /** The main screen's tab titles switch the pages. */
    @Test
    public void launcherOpensMainScreenWhoseTabsSwitch() {
        MainActivityTwo main = openMain();
        // One pager page per tab title.
        assertEquals(main.tabTitles.size(), main.viewPager.getAdapter().getCount());
        click(main, main.getString(R.string.main_tab_sticker));
        // The sticker tab is page 1 and the theme tab is page 0.
        assertEquals(1, main.viewPager.getCurrentItem());
        click(main, main.getString(R.string.main_tab_theme));
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    /** Across all tabs and back, by swipes and by title taps: each page comes back with its rows. */
    @Test
    public void pagesComeBackWithTheirRowsAfterARoundTrip() {
        MainActivityTwo main = openMain();
        int tabs = main.tabTitles.size();
        int[] rows = new int[tabs];
        for (int tab = 0; tab < tabs; tab++) {
            main.viewPager.setCurrentItem(tab);
            int page = tab;
            // Pages fill their lists after loading, so each tab waits until its list has rows and
            // the pager has settled on it; rows[tab] records that count.
            ContentServerRule.await(() -> rowsOfCurrentPage(main) > 0 && main.viewPager.getCurrentItem() == page);
            rows[tab] = rowsOfCurrentPage(main);
        }
        for (int tab = tabs - 1; tab >= 0; tab--) {
            main.viewPager.setCurrentItem(tab);
            // A page revisited by swipe must show its rows after one looper pass, with no waiting.
            ShadowLooper.idleMainLooper();
            assertEquals(rows[tab], rowsOfCurrentPage(main));
        }
        // Tabs 3, 1 and 0 are reached by title, which needs at least four tabs.
        for (int tab : new int[] {3, 1, 0}) {
            click(main, main.tabTitles.get(tab));
            assertEquals(rows[tab], rowsOfCurrentPage(main));
        }
    }

    private static int rowsOfCurrentPage(MainActivityTwo main) {
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            // The page shown is the fragment marked with the user-visible hint; a page that is not
            // laid out has no view and is skipped.
            if (page.getUserVisibleHint() && page.getView() != null) {
                android.support.v7.widget.RecyclerView list = page.getView().findViewById(R.id.recycler_view);
                // A list without an adapter counts as 0 rows, which keeps await polling.
                return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    /** The toolbar's drawer button opens the drawer; each entry opens its screen (About stays open) or acts. */
    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivityTwo main = openMain();
        ViewGroup toolbar = main.findViewById(R.id.main_toolbar);
        // Every ImageButton child of the toolbar is clicked; the drawer toggle is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Sixty frames of 16 ms give almost a second of looper time, and computeScroll moves the
        // drawer's scroller each frame.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides in frame by frame
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            main.drawerLayout.computeScroll();
        }
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        Intent about = started(main, R.id.drawer_about, KeyboardAboutActivity.class.getName());
        // About is the one entry whose screen is also built, to check that it does not finish
        // straight away.
        assertFalse(Robolectric.buildActivity(KeyboardAboutActivity.class, about).setup().get().isFinishing());
        started(main, R.id.drawer_language, LanguageManageActivity.class.getName());
        started(main, R.id.drawer_settings, SettingTweaksActivity.class.getName());
        started(main, R.id.drawer_activity, GuideThemeActivity.class.getName());
        // The action entry starts an intent for the market details URI of this package and names
        // no component.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()),
                started(main, R.id.drawer_action, null).getData());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndReportsItsSize() throws Exception {
        MainActivityTwo main = openMain();
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1024 = 3072 bytes must be reported in the toast as 3 Kb.
            out.write(new byte[3 * 1024]);
        }
        main.findViewById(R.id.drawer_clear_cache).performClick();
        assertEquals("3 Kb was successfully cleaned", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    /** The menu opens Mine on its theme page, or on its sticker page from the sticker tab. */
    @Test
    public void menuOpensMineOnThePageOfTheTab() {
        MainActivityTwo main = openMain();
        // currentType is 0 from the theme tab and 2 from the sticker tab, which is page 1.
        assertEquals(0, mineFromMenu(main).getIntExtra("currentType", -1));
        main.viewPager.setCurrentItem(1);
        assertEquals(2, mineFromMenu(main).getIntExtra("currentType", -1));
    }

    /** Mine, from the menu: the titles switch pages; the action button toggles edit mode on the sticker page, adds a skin elsewhere. */
    @Test
    public void mineSwitchesPagesAndItsActionButtonActsPerPage() {
        MainActivityTwo main = openMain();
        main.viewPager.setCurrentItem(1);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, mineFromMenu(main)).setup().get();
        // currentType 2 makes Mine open on its page 2.
        assertEquals(2, mine.viewPager.getCurrentItem());
        mine.editButton.performClick();
        // editMode 1 is on and 0 is off; each click flips it and swaps the button's icon.
        assertEquals(1, mine.localStickerFragment.editMode);
        assertEquals(R.drawable.ic_sticker_local_done, shadowOf(mine.editButton.getDrawable()).getCreatedFromResId());
        mine.editButton.performClick();
        assertEquals(0, mine.localStickerFragment.editMode);
        assertEquals(R.drawable.ic_sticker_local_edit, shadowOf(mine.editButton.getDrawable()).getCreatedFromResId());

        // The first title of mine_tab_titles switches to page 0, where the button shows the
        // add-theme icon.
        click(mine, mine.getResources().getStringArray(R.array.mine_tab_titles)[0]);
        assertEquals(0, mine.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_local_add_theme, shadowOf(mine.editButton.getDrawable()).getCreatedFromResId());
        mine.editButton.performClick();
        assertEquals(CustomSkinActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    /** The intent of Mine that the toolbar menu starts. */
    public static Intent mineFromMenu(MainActivityTwo main) {
        android.support.v7.widget.Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        // performIdentifierAction runs the menu item as a tap would, with flags 0.
        toolbar.getMenu().performIdentifierAction(R.id.main_menu_mine, 0);
        // View 0 means nothing more is clicked: the menu action has already started Mine.
        return started(main, 0, MineActivity.class.getName());
    }

    /** Clicks the view (none: 0) and returns the intent it starts, checking its component when one is named. */
    private static Intent started(Activity activity, int view, String component) {
        // With 0 no view is clicked; the method only reads an intent that was already started.
        if (view != 0) {
            activity.findViewById(view).performClick();
        }
        // Takes one started intent off the shadow's record; the assertion fails once none are
        // left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        if (component != null) {
            assertEquals(component, intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Clicks the tab title showing the text. */
    public static void click(Activity activity, String title) {
        View view = find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, view);
        view.performClick();
        // Runs what the click posted, such as the pager's page change, before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // A match also needs a click listener, so text that merely equals the title is skipped.
        // contentEquals compares a Spanned or other CharSequence by its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
