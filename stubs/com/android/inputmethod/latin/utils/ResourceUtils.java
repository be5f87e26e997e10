// Stand-in for the keyboard engine's resource helper (keyboard height from the screen size).
package com.android.inputmethod.latin.utils;

import android.content.res.Resources;

import com.android.inputmethod.latin.settings.SettingsValues;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The keyboard takes a third of the screen height. */
    public static int getKeyboardHeight(Resources res, SettingsValues settingsValues) {
        return res.getDisplayMetrics().heightPixels / 3;
    }
}
