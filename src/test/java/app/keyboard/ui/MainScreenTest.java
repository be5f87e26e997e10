package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /** From the launcher, with the keyboard set up: the main screen, whose tab titles switch the pages. */
    @Test
    public void launcherOpensMainScreenWhoseTabsSwitch() {
        KeyboardSetup.enable();
        KeyboardSetup.select();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = Robolectric.buildActivity(GuideThemeActivity.class, launcher).create().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
        MainActivityTwo main = Robolectric.buildActivity(MainActivityTwo.class, next).setup().get();
        assertEquals(main.tabTitles.size(), main.viewPager.getAdapter().getCount());
        click(main, main.getString(R.string.main_tab_sticker));
        assertEquals(1, main.viewPager.getCurrentItem());
        click(main, main.getString(R.string.main_tab_theme));
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivityTwo main = Robolectric.setupActivity(MainActivityTwo.class);
        assertOpens(main, R.id.drawer_about, KeyboardAboutActivity.class);
        assertOpens(main, R.id.drawer_language, LanguageManageActivity.class);
        assertOpens(main, R.id.drawer_settings, SettingTweaksActivity.class);
    }

    @Test
    public void clearCacheEmptiesTheCacheAndReportsItsSize() throws Exception {
        MainActivityTwo main = Robolectric.setupActivity(MainActivityTwo.class);
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        main.findViewById(R.id.drawer_clear_cache).performClick();
        assertEquals("3 Kb was successfully cleaned", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    /** The menu opens Mine on its sticker page from the sticker tab, on its theme page otherwise. */
    @Test
    public void menuOpensMineOnThePageOfTheTab() {
        MainActivityTwo main = Robolectric.setupActivity(MainActivityTwo.class);
        assertEquals(0, mineTypeFromMenu(main));
        main.viewPager.setCurrentItem(1);
        assertEquals(2, mineTypeFromMenu(main));
    }

    /** Mine: the titles switch pages; the action button adds a skin, or on the sticker page toggles edit mode. */
    @Test
    public void mineSwitchesPagesAndItsActionButtonActsPerPage() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent().putExtra("currentType", 2)).setup().get();
        assertEquals(2, mine.viewPager.getCurrentItem());
        mine.editButton.performClick();
        assertEquals(1, mine.localStickerFragment.editMode);
        assertEquals(R.drawable.ic_sticker_local_done, shadowOf(mine.editButton.getDrawable()).getCreatedFromResId());
        mine.editButton.performClick();
        assertEquals(0, mine.localStickerFragment.editMode);
        assertEquals(R.drawable.ic_sticker_local_edit, shadowOf(mine.editButton.getDrawable()).getCreatedFromResId());

        click(mine, mine.getResources().getStringArray(R.array.mine_tab_titles)[0]);
        assertEquals(0, mine.viewPager.getCurrentItem());
        assertEquals(R.drawable.ic_local_add_theme, shadowOf(mine.editButton.getDrawable()).getCreatedFromResId());
        mine.editButton.performClick();
        assertEquals(CustomSkinActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    private static int mineTypeFromMenu(MainActivityTwo main) {
        android.support.v7.widget.Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.main_menu_mine, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("currentType", -1);
    }

    private static void assertOpens(Activity activity, int entry, Class<?> screen) {
        activity.findViewById(entry).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the tab title showing the text. */
    public static void click(Activity activity, String title) {
        View view = find(activity.getWindow().getDecorView(), title);
        assertNotNull(title, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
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
