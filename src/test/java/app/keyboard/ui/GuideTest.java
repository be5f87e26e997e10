/*
 * Walks the setup guide in Robolectric. startFromLauncher builds GuideThemeActivity from the
 * launcher intent. KeyboardSetup changes system settings between steps, and idle() moves the main
 * looper's clock so the guide's timed checks see the changes. When GL ES 2 is not reported and the
 * keyboard is not set up, the launcher hands over to GuideNewActivity with its two step buttons.
 * With GL ES 2 reported, the guide stays and one button changes its label per step. Each path must
 * end with MainActivityTwo started and the guide finishing.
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
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.keyboard.R;
import app.keyboard.testing.KeyboardSetup;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /** The step guide's pulse and check timers post to the main looper until it is destroyed. */
    private ActivityController<GuideNewActivity> guideNew;

    @After
    public void tearDown() {
        // Only the first test builds GuideNewActivity; in the others this stays null.
        if (guideNew != null) {
            guideNew.close();
        }
    }

    private static GuideThemeActivity startFromLauncher() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(GuideThemeActivity.class, launcher).setup().get();
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis, running every post whose delay
        // falls within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertStarted(Class<?> expected, Intent started) {
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    @Test
    public void simpleGuideEnablesThenSelectsTheKeyboardAndOpensTheMainScreen() {
        GuideThemeActivity start = startFromLauncher();
        // With no GL ES 2 reported and the keyboard not set up, the launcher must hand over to
        // GuideNewActivity and finish.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertStarted(GuideNewActivity.class, next);
        assertTrue(start.isFinishing());

        guideNew = Robolectric.buildActivity(GuideNewActivity.class, next).setup();
        GuideNewActivity guide = guideNew.get();
        TextView enable = guide.findViewById(R.id.guide_new_step1_button);
        TextView select = guide.findViewById(R.id.guide_new_step2_button);
        assertTrue(enable.isEnabled());
        // Step 2 stays disabled until the keyboard is enabled.
        assertFalse(select.isEnabled());
        enable.performClick();
        // Step 1 must open the system input-method settings screen.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        // The step 1 toast is expected within one second of looper time after the click.
        idle(1000);
        assertEquals(guide.getString(R.string.step1_text), ShadowToast.getTextOfLatestToast());

        KeyboardSetup.enable();
        // The guide has to notice the setting change within 200 ms of looper time, locking step 1
        // and unlocking step 2.
        idle(200);
        assertFalse(enable.isEnabled());
        assertTrue(select.isEnabled());

        select.performClick();
        // The click itself writes no setting; the test records the selection as the user would in
        // the system picker.
        KeyboardSetup.select();
        idle(200);
        Intent main = shadowOf(guide).getNextStartedActivity();
        // Other intents the guide started, such as one from the select click, are skipped until
        // MainActivityTwo's.
        while (main != null && !main.getComponent().getClassName().equals(MainActivityTwo.class.getName())) {
            main = shadowOf(guide).getNextStartedActivity();
        }
        assertStarted(MainActivityTwo.class, main);
        // On this path the main screen is asked to show the keyboard.
        assertTrue(main.getBooleanExtra("show_keyboard", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startWithTheKeyboardSetUpOpensTheMainScreenAtOnce() {
        // Both settings are written before launch, so the guide should skip every step.
        KeyboardSetup.enable();
        KeyboardSetup.select();
        GuideThemeActivity start = startFromLauncher();
        assertStarted(MainActivityTwo.class, shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }

    @Test
    public void animatedGuideRunsBothStepsToTheMainScreen() {
        KeyboardSetup.reportGlEs2();
        GuideThemeActivity guide = startFromLauncher();
        // With GL ES 2 reported and the keyboard not set up, the guide stays and starts nothing at
        // first.
        assertFalse(guide.isFinishing());
        assertEquals(null, shadowOf(guide).getNextStartedActivity());
        // The enable button is expected to be visible after three seconds of looper time.
        idle(3000);
        TextView button = guide.findViewById(R.id.enable_text_view);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(guide.getString(R.string.enable), button.getText().toString());

        button.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        idle(1000);
        assertEquals(guide.getString(R.string.step1_text), ShadowToast.getTextOfLatestToast());

        KeyboardSetup.enable();
        // After the keyboard is enabled, the same button must switch its label to switch_keyboard
        // within 3 s of looper time.
        idle(3000);
        assertEquals(guide.getString(R.string.switch_keyboard), button.getText().toString());
        button.performClick();
        // The step 2 toast is expected within 400 ms of looper time after the click.
        idle(400);
        assertEquals(guide.getString(R.string.step2_text), ShadowToast.getTextOfLatestToast());

        KeyboardSetup.select();
        idle(1000);
        Intent main = shadowOf(guide).getNextStartedActivity();
        while (main != null && !main.getComponent().getClassName().equals(MainActivityTwo.class.getName())) {
            main = shadowOf(guide).getNextStartedActivity();
        }
        assertStarted(MainActivityTwo.class, main);
        assertTrue(guide.isFinishing());
    }

    /** Each return to the guide with the keyboard enabled (not yet selected) keeps one GL view in place. */
    @Test
    public void returningToTheGuideKeepsOneGlView() {
        KeyboardSetup.reportGlEs2();
        KeyboardSetup.enable();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<GuideThemeActivity> controller = Robolectric.buildActivity(GuideThemeActivity.class, launcher).setup();
        // Two returns to the guide: stop, restart and resume, then pause and resume again. None of
        // them may add a second GLSurfaceView.
        controller.pause().stop().restart().start().resume().pause().resume();
        int glViews = 0;
        // Only direct children of the layout are counted.
        for (int i = 0; i < controller.get().guideThemeMainRelativeLayout.getChildCount(); i++) {
            glViews += controller.get().guideThemeMainRelativeLayout.getChildAt(i) instanceof GLSurfaceView ? 1 : 0;
        }
        assertEquals(1, glViews);
    }

    @Test
    public void termsLinkOpensItsPageInTheBrowser() {
        KeyboardSetup.reportGlEs2();
        Activity guide = startFromLauncher();
        TextView privacy = guide.findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) privacy.getText();
        // Takes the span covering the first character of "Terms"; the privacy text has to contain
        // that word, or indexOf gives -1.
        int terms = text.toString().indexOf("Terms");
        ClickableSpan[] links = text.getSpans(terms, terms + 1, ClickableSpan.class);
        // Calls the span's onClick directly, which is what a tap on the link runs.
        links[0].onClick(privacy);
        Intent browser = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://support.example/"), browser.getData());
    }
}
