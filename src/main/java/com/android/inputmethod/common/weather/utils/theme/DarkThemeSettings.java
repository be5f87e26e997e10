/*
 * Lazy, synchronized singleton that reads the night-mode bits of the configuration once, when the
 * instance is first built, and stores the answer in isDark.
 */
package com.android.inputmethod.common.weather.utils.theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether the app shows its dark theme: follows the system's night mode.
 */
public class DarkThemeSettings {
    private static DarkThemeSettings instance;

    public boolean isDark;

    private DarkThemeSettings(Context context) {
        // uiMode packs several fields, and the mask keeps only the night bits. The values NO and
        // UNDEFINED both read as not dark.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // isDark is set only here, so a later change of system night mode shows up only in a new
        // process.
        isDark = nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static synchronized DarkThemeSettings getInstance(Context context) {
        if (instance == null) {
            // The instance holds no Context, and the application context is used only to read the
            // configuration once.
            instance = new DarkThemeSettings(context.getApplicationContext());
        }
        return instance;
    }
}
