/*
 * Robolectric tests of two pickers: the emoji-style list on Mine's second tab and the font list on
 * the main screen's font tab. Each test gets its RecyclerView from a helper and checks that row 0
 * is marked at first. It then clicks row 1 and checks the stored preference and the marks after a
 * fresh layout. Finally it builds the list again and checks that row 1 is still marked. Both
 * helpers open the main screen through MainScreenTest, and tearDown closes it so each test starts
 * from a new main screen.
 */
package app.keyboard.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.ContentServerRule;
import app.keyboard.ui.MainActivityTwo;
import app.keyboard.ui.MainScreenTest;
import app.keyboard.ui.MineActivity;

import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.PreferenceStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmojiFontTest {
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    @After
    public void tearDown() {
        // Runs after every test, including a failing one, so a main screen opened by a helper is
        // never carried into the next test.
        MainScreenTest.closeMain();
    }

    /** Mine's emoji page, reached from the main screen's menu: a tap applies the style, marks it and says so; the choice is kept. */
    @Test
    public void choosingAnEmojiStyleAppliesAndMarksIt() throws Exception {
        RecyclerView list = emojiList();
        assertEquals(View.VISIBLE, mark(list, 0, R.id.emoji_style_applied));
        list.getChildAt(1).performClick();
        // The expected preference value is the styles array entry at the clicked position, so
        // clicking row 1 must store index 1 of R.array.emoji_styles.
        String chosen = list.getContext().getResources().getStringArray(R.array.emoji_styles)[1];
        assertEquals(chosen, PreferenceStore.getInstance().getString(ContextUtils.KEY_CURRENT_EMOJI, null));
        assertEquals(list.getContext().getString(R.string.apply_notification), ShadowToast.getTextOfLatestToast());
        // Forces a new measure and layout pass, so the rows are re-laid out after the click before
        // their marks are read.
        layout(list);
        assertEquals(View.INVISIBLE, mark(list, 0, R.id.emoji_style_applied));
        assertEquals(View.VISIBLE, mark(list, 1, R.id.emoji_style_applied));

        // A second Mine activity is built from scratch, so a mark on row 1 here can only come from
        // the stored choice.
        RecyclerView reopened = emojiList();
        assertEquals(View.VISIBLE, mark(reopened, 1, R.id.emoji_style_applied));
    }

    /** The font tab: choosing a font makes it the current one, and it stays marked on reopening. */
    @Test
    public void choosingAFontMakesItCurrent() {
        RecyclerView list = fontList();
        assertEquals(View.VISIBLE, mark(list, 0, R.id.font_selected));
        list.getChildAt(1).performClick();
        String font = PreferenceStore.getInstance().getString(ContextUtils.KEY_CURRENT_FONT, null);
        // The stored font is the clicked row's displayed name with .ttf appended; a row showing X
        // must store X.ttf.
        assertEquals(((TextView) list.getChildAt(1).findViewById(R.id.font_name)).getText() + ".ttf", font);
        // Choosing a plain font must also leave the cool font style preference at
        // cool_font_default.
        assertEquals("cool_font_default", PreferenceStore.getInstance().getString("current_cool_font_style", null));
        layout(list);
        assertEquals(View.INVISIBLE, mark(list, 0, R.id.font_selected));

        RecyclerView reopened = fontList();
        assertEquals(View.VISIBLE, mark(reopened, 1, R.id.font_selected));
    }

    /**
     * Opens the main screen and follows its menu to Mine, then clicks the second tab title. It
     * then polls for up to 5000 ms. Each round idles the main looper, sleeps 10 ms and looks for
     * an emoji_style_name view. The loop ends once a list with at least one child exists; if the
     * deadline passes first, assertNotNull fails the test.
     */
    private static RecyclerView emojiList() throws InterruptedException {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                MainScreenTest.mineFromMenu(MainScreenTest.openMain())).setup().visible().get();
        MainScreenTest.click(mine, mine.getResources().getStringArray(R.array.mine_tab_titles)[1]);
        RecyclerView list = null;
        long deadline = System.currentTimeMillis() + 5000;
        while ((list == null || list.getChildCount() == 0) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            View page = mine.findViewById(R.id.emoji_style_name);
            // Takes the grandparent of a row's name view as the list: the parent is the row and
            // the grandparent is the RecyclerView.
            list = page == null ? null : (RecyclerView) page.getParent().getParent();
        }
        assertNotNull(list);
        return list;
    }

    /**
     * Unlike the emoji list, the font rows are looked up right after the tab click, without any
     * polling.
     */
    private static RecyclerView fontList() {
        MainActivityTwo main = MainScreenTest.openMain();
        MainScreenTest.click(main, main.getString(R.string.main_tab_font));
        View row = main.findViewById(R.id.font_name);
        assertNotNull(row);
        return (RecyclerView) row.getParent().getParent();
    }

    private static void layout(RecyclerView list) {
        // Exact specs at the list's current width and height re-run layout without changing its
        // bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static int mark(RecyclerView list, int row, int id) {
        // The row index is a child index, so it only reaches rows that are attached; 1 is the
        // second laid-out child.
        return list.getChildAt(row).findViewById(id).getVisibility();
    }
}
