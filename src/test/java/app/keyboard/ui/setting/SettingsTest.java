/*
 * Robolectric tests of the settings screens reached from the main screen's drawer, plus two parts
 * of the keyboard itself: the editing panel and the notice bar. fromDrawer opens the main screen,
 * clicks a drawer entry, checks which activity was started and builds that activity from the
 * captured intent. Pages are told apart by the fragment in main_ui_content. The keyboard tests
 * create LatinIME as a Robolectric service and attach its views to a plain activity's window.
 * tearDown closes the main screen after every test.
 */
package app.keyboard.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import a.keyboard.R;
import app.keyboard.testing.KeyboardSetup;
import app.keyboard.ui.MainActivityTwo;
import app.keyboard.ui.MainScreenTest;
import app.keyboard.ui.setting.language.LanguageManageActivity;
import com.android.inputmethod.common.setting.SettingPageSelectorView;
import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.AdvancedSettingsFragment;
import com.android.inputmethod.latin.settings.CorrectionSettingsFragment;
import com.android.inputmethod.latin.settings.GestureSettingsFragment;
import com.android.inputmethod.latin.settings.PreferencesSettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        MainScreenTest.closeMain();
    }

    /** From the launcher with the keyboard set up: the screen that the main screen's drawer entry starts. */
    private static <T extends Activity> T fromDrawer(int entry, Class<T> screen) {
        MainActivityTwo main = MainScreenTest.openMain();
        main.findViewById(entry).performClick();
        // The click's intent is taken from the shadow instead of being started, so the screen is
        // built with exactly the intent that the drawer produced.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Object pageOf(Activity activity) {
        // Returns null when main_ui_content holds no fragment, which makes the instanceof checks
        // and getClass calls below fail.
        return activity.getFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    @Test
    public void menuEntriesOpenTheirPages() {
        SettingTweaksActivity menu = fromDrawer(R.id.drawer_settings, SettingTweaksActivity.class);
        assertTrue(pageOf(menu) instanceof SettingsMenuFragment);
        // On the menu page show_keyboard is GONE; the try-keyboard test later finds it VISIBLE on
        // a sub-page.
        assertEquals(View.GONE, menu.findViewById(R.id.show_keyboard).getVisibility());
        // entries and pages are parallel arrays: entry i must open a SettingTweaksActivity whose
        // content fragment is exactly pages[i].
        int[] entries = {R.id.screen_preferences, R.id.screen_gesture, R.id.screen_correction, R.id.screen_advanced};
        Class<?>[] pages = {PreferencesSettingsFragment.class, GestureSettingsFragment.class,
                CorrectionSettingsFragment.class, AdvancedSettingsFragment.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            // Every entry restarts the same activity class, so only the intent's contents can
            // select the page, which pageOf then checks.
            assertEquals(SettingTweaksActivity.class.getName(), next.getComponent().getClassName());
            SettingTweaksActivity page = Robolectric.buildActivity(SettingTweaksActivity.class, next).setup().get();
            assertEquals(pages[i], pageOf(page).getClass());
        }
    }

    @Test
    public void cacheEntryClearsTheCacheAndReportsTheSize() throws Exception {
        SettingTweaksActivity menu = fromDrawer(R.id.drawer_settings, SettingTweaksActivity.class);
        // Writes 2 * 1024 = 2048 bytes into the cache dir; the toast must report this as 2 Kb.
        File cached = new File(menu.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024]);
        }
        menu.findViewById(R.id.cache_settings).performClick();
        // The toast text is compared exactly, so the size formatting and the wording are both part
        // of what this test checks.
        assertEquals("2 Kb was successfully cleaned", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    /** The try-keyboard row brings up the input box with the keyboard and hides it when the keyboard closes. */
    @Test
    public void tryKeyboardRowShowsTheInputBoxUntilTheKeyboardCloses() {
        SettingTweaksActivity menu = fromDrawer(R.id.drawer_settings, SettingTweaksActivity.class);
        menu.findViewById(R.id.screen_preferences).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        SettingTweaksActivity page = Robolectric.buildActivity(SettingTweaksActivity.class, intent).setup().get();
        InputMethodManager imm = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        View row = page.findViewById(R.id.input_text_rel);
        // The input row starts GONE; only the show_keyboard click reveals it, focuses input_text
        // and raises the soft input.
        assertEquals(View.GONE, row.getVisibility());

        page.findViewById(R.id.show_keyboard).performClick();
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(page.findViewById(R.id.input_text).hasFocus());
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // the keyboard closes: the window's root grows by more than a quarter of the screen
        View root = page.findViewById(R.id.root_view);
        // Laying the root out at half the screen height and then at full height makes it grow by
        // height / 2. For example, on a 1920 px screen it grows from 960 to 1920, a 960 px jump,
        // which is more than a quarter of 1920 (480).
        int height = page.getResources().getDisplayMetrics().heightPixels;
        root.layout(0, 0, root.getWidth(), height / 2);
        root.layout(0, 0, root.getWidth(), height);
        // After the growth, the row is hidden, the soft input is down and show_keyboard is visible
        // again for the next try.
        assertEquals(View.GONE, row.getVisibility());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.show_keyboard).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndFiresEmailAndTermsIntents() {
        KeyboardAboutActivity about = fromDrawer(R.id.drawer_about, KeyboardAboutActivity.class);
        assertFalse("About must stay open for a user with the keyboard set up", about.isFinishing());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_email).performClick();
        // The email click starts a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // message/rfc822 is the MIME type of an email message, so the send intent targets apps
        // that handle mail.
        assertEquals("message/rfc822", email.getType());
        assertEquals(about.getString(R.string.vivi_email_address), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        about.findViewById(R.id.about_service).performClick();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms click must start an ACTION_VIEW intent whose data is exactly the parsed terms
        // URI.
        assertEquals(Uri.parse("https://privacy.example/terms/home"), terms.getData());
    }

    @Test
    public void languagesListsTheKeyboardsSubtypesAndOpensTheirSettings() {
        LanguageManageActivity languages = fromDrawer(R.id.drawer_language, LanguageManageActivity.class);
        // The expected rows come from the InputMethodInfo that KeyboardSetup provides. The row
        // count must equal its subtype count, and row 0 must be the en_US subtype's label.
        InputMethodInfo keyboard = KeyboardSetup.keyboard();
        ListView list = languages.findViewById(R.id.language_list);
        assertEquals(keyboard.getSubtypeCount(), list.getAdapter().getCount());
        assertEquals(languages.getString(R.string.subtype_en_us), list.getAdapter().getItem(0));
        // A row opens the system's page; its mark keeps what the system has enabled until then.
        boolean enabled = list.isItemChecked(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(enabled, list.isItemChecked(0));
        assertEquals(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, shadowOf(languages).getNextStartedActivity().getAction());

        languages.findViewById(R.id.language_manage).performClick();
        Intent manage = shadowOf(languages).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, manage.getAction());
        // The manage intent carries the keyboard's input-method id, so the system subtype page is
        // opened for this keyboard.
        assertEquals(keyboard.getId(), manage.getStringExtra(Settings.EXTRA_INPUT_METHOD_ID));
    }

    /**
     * Sends DOWN and then UP 50 ms later at the same point, making a short tap rather than a long
     * press, then idles the main looper so work posted by the view runs.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip; this throws if the clipboard has
        // never been set.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The keyboard's editing panel, working on a focused text field (text layout needs the native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editingPanelMovesTheCursorSelectsCopiesPastesCutsAndDeletes() {
        // Builds a bare activity holding a single EditText and gives its window focus, so the
        // field can take focus and create an input connection.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();
        EditText field = new EditText(host);
        host.setContentView(field);
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        field.setText("hello");
        field.requestFocus();
        field.setSelection(5);
        // The IME starts input on the field's InputConnection through the framework InputMethod
        // interface. This is how the panel's keys reach the field.
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        SettingPageSelectorView panel = new SettingPageSelectorView(ime);
        // A width of 720 px exactly and a height of at most 600 lets the panel choose its height;
        // layout gives the selector the real size used for the tap coordinates.
        panel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 720, panel.getMeasuredHeight());

        panel.findViewById(R.id.to_start_image_view).performClick();
        assertEquals(0, field.getSelectionStart());
        View selector = panel.findViewById(R.id.option_selector);
        // A tap at 90% of the selector's width moves the cursor one character right, from 0 to 1.
        tap(selector, selector.getWidth() * 0.9f, selector.getHeight() / 2f);
        assertEquals(1, field.getSelectionStart());

        field.setSelection(1, 3);
        // Select-all replaces the 1..3 selection with 0..5 over hello, and the cut key must then
        // be visible.
        panel.findViewById(R.id.iv_select_all).performClick();
        assertEquals(0, field.getSelectionStart());
        assertEquals(5, field.getSelectionEnd());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.iv_cut).getVisibility());
        panel.findViewById(R.id.iv_copy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", clip(ime));
        panel.findViewById(R.id.iv_paste).performClick();
        // Pasting the copied hello gives hellohello, 10 characters, so the end key afterwards puts
        // the cursor at 10.
        assertEquals("hellohello", field.getText().toString());
        panel.findViewById(R.id.iv_select_all).performClick();
        panel.findViewById(R.id.to_end_image_view).performClick();
        assertEquals(10, field.getSelectionStart());

        panel.findViewById(R.id.iv_select_all).performClick();
        // Cut with the whole text selected empties the field and leaves all 10 characters on the
        // clipboard.
        panel.findViewById(R.id.iv_cut).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", field.getText().toString());
        assertEquals("hellohello", clip(ime));

        field.setText("ab");
        field.setSelection(2);
        View delete = panel.findViewById(R.id.iv_delete);
        // With the cursor at 2 in ab, one tap on delete removes the character before the cursor,
        // leaving a.
        tap(delete, 1, 1);
        assertEquals("a", field.getText().toString());
        // a small move stays on the key; a gesture that a parent takes over deletes nothing
        field.setText("ab");
        field.setSelection(2);
        touch(delete, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals("a", field.getText().toString());
        touch(delete, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL);
        assertEquals("a", field.getText().toString());

        // the editor goes away while select mode is on and an arrow's refresh is pending; the keys then do nothing
        Robolectric.setupActivity(Activity.class).setContentView(panel);
        tap(selector, selector.getWidth() / 2f, selector.getHeight() / 2f);
        tap(selector, selector.getWidth() * 0.9f, selector.getHeight() / 2f);
        // finishInput ends the editor session, and 100 ms of idling lets the pending refresh run
        // with no editor. The three key clicks that follow pass as long as they throw nothing.
        ime.onCreateInputMethodSessionInterface().finishInput();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        panel.findViewById(R.id.iv_select_all).performClick();
        panel.findViewById(R.id.to_start_image_view).performClick();
        panel.findViewById(R.id.to_end_image_view).performClick();
    }

    /**
     * All events share one timestamp and the point (1, 1); the main looper is idled once, after
     * the whole sequence.
     */
    private static void touch(View view, int... actions) {
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The keyboard shows the notice bar on its first showing; OK opens its contents, close ends it for good. */
    @Test
    public void noticeBarShowsOnFirstShowingAndCloseSuppressesIt() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // an activity's window stands in for the keyboard's window, which the system would show
        View keyboard = ime.onCreateInputView();
        Robolectric.setupActivity(Activity.class).setContentView(keyboard);
        // The window-shown callback is called by hand, and the looper is idled so that a posted
        // showing of the bar has run.
        ime.onWindowShown();
        ShadowLooper.idleMainLooper();
        TextView title = keyboard.findViewById(R.id.title_text_view);
        assertEquals(ime.getString(R.string.setting_notice_suggest_contacts), title.getText().toString());
        keyboard.findViewById(R.id.ok_image_view).performClick();
        // Read from the application's shadow, since the start comes from the service's context
        // rather than from an activity.
        Intent contents = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingTweaksActivity.class.getName(), contents.getComponent().getClassName());
        // After OK, the bar's views are gone from the keyboard view, so the title can no longer be
        // found.
        assertNull(keyboard.findViewById(R.id.title_text_view));

        ime.onWindowShown();
        ShadowLooper.idleMainLooper();
        keyboard.findViewById(R.id.close_image_view).performClick();
        assertNull(keyboard.findViewById(R.id.title_text_view));
        // OK did not stop the second showing, but close stops any later one: the third showing
        // brings no bar.
        ime.onWindowShown();
        ShadowLooper.idleMainLooper();
        assertNull(keyboard.findViewById(R.id.title_text_view));
    }
}
