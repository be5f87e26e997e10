/*
 * Robolectric check that the manifest's launcher intent resolves to GuideThemeActivity and that
 * the app name resource reads Keyboard.
 */
package app.keyboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentResolvesToTheGuideFromTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolving with flags 0 goes through the manifest's activity declarations, so a change to
        // the launcher entry fails this test.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("app.keyboard.ui.GuideThemeActivity", info.activityInfo.name);
        // Both R classes have to give app_name the same int id for the string lookup below to
        // match.
        assertEquals(a.keyboard.R.string.app_name, R.string.app_name);
        assertEquals("Keyboard", context.getString(R.string.app_name));
    }
}
