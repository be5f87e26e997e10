/*
 * Launches the app the way the launcher would. It builds the launcher activity, then follows each
 * activity that finishes straight away to the intent it started, until one stays alive. It draws
 * that activity's decor view into a bitmap and writes it as a PNG. Every ActivityController is
 * recorded in started, so tearDown can destroy them all.
 */
package app.keyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.keyboard.testing.ContentServerRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: {@code mvn test -Dtest=StartAppTest}. It starts the launcher activity the manifest names, with
 * the content stand-in running, follows the hand-overs to the activity that ends up resumed, prints it and writes
 * a PNG of its window to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    @Rule
    public final ContentServerRule server = new ContentServerRule();

    /** The activities started; the step guide's timers post to the main looper until it is destroyed. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @After
    public void tearDown() {
        // Closing destroys each activity, so timers it posted cannot fire during a later test.
        for (ActivityController<? extends Activity> controller : started) {
            controller.close();
        }
    }

    @Test
    public void startsTheAppFromItsLauncherIntent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // An activity that finishes at once hands over to the one it started.
        while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(intent);
        }
        assertFalse(activity.isFinishing());
        System.out.println("Resumed activity: " + activity.getClass().getName());

        View window = activity.getWindow().getDecorView();
        // Uses the window's laid-out size. With w360dp-h640dp at xhdpi (density 2), a full-screen
        // window gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels into the bitmap.
        window.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        // The result of mkdirs is ignored; if the folder can't be made, the FileOutputStream below
        // throws.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an intent with an explicit component, since the class is loaded by its name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so tearDown closes it even if setup throws.
        started.add(controller);
        Activity activity = controller.setup().get();
        // Two seconds of looper time let delayed starts and finishes run before the caller checks
        // isFinishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }
}
