/*
 * Puts the Robolectric device into the keyboard states the tests need. enable() registers the
 * manifest's input method with the shadow InputMethodManager and writes ENABLED_INPUT_METHODS;
 * select() writes DEFAULT_INPUT_METHOD. Both go through putSecure, which also notifies the
 * setting's observers. startToMainScreen chains both with a launch of GuideThemeActivity and
 * returns the intent it started. reportGlEs2 sets the device configuration on the shadow
 * ActivityManager.
 */
package app.keyboard.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.keyboard.ui.GuideThemeActivity;
import app.keyboard.ui.MainActivityTwo;

/**
 * The keyboard's state as the system records it: enabled (in the input-method lists and
 * ENABLED_INPUT_METHODS), selected (DEFAULT_INPUT_METHOD), each change told to the settings' observers;
 * and a device that reports OpenGL ES 2.
 */
public final class KeyboardSetup {
    private KeyboardSetup() {
    }

    /** The app's input method as the manifest declares it (the service with @xml/method). */
    public static InputMethodInfo keyboard() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the first service in this package that answers the input-method action is used;
        // with none, get(0) throws IndexOutOfBoundsException.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent(InputMethod.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        try {
            return new InputMethodInfo(app, service);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void enable() {
        Application app = RuntimeEnvironment.getApplication();
        InputMethodInfo keyboard = keyboard();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both lists hold exactly this keyboard, so no other input method appears installed or
        // enabled.
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(keyboard));
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        // The setting holds only this id, so any other method listed there before is dropped.
        putSecure(Settings.Secure.ENABLED_INPUT_METHODS, keyboard.getId());
    }

    public static void select() {
        // Selecting does not enable the keyboard. Call enable() first for a fully set-up keyboard,
        // as startToMainScreen does.
        putSecure(Settings.Secure.DEFAULT_INPUT_METHOD, keyboard().getId());
    }

    /** As a new user would: with the keyboard set up, the launcher hands over to the main screen; that intent. */
    public static Intent startToMainScreen() {
        enable();
        select();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Only create() runs, so the assertion below requires the guide to start MainActivityTwo
        // during creation.
        Activity guide = Robolectric.buildActivity(GuideThemeActivity.class, launcher).create().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
        return next;
    }

    public static void reportGlEs2() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor in its lower
        // 16, so 0x20000 reads as 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf(am).setDeviceConfigurationInfo(info);
    }

    private static void putSecure(String name, String value) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, name, value);
        // Notifies observers registered for this setting's URI, so code watching the setting
        // reacts to the change.
        resolver.notifyChange(Settings.Secure.getUriFor(name), null);
    }
}
