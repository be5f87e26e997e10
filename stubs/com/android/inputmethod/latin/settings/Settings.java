// Stand-in for the keyboard engine's settings holder (singleton handing out the current values).
package com.android.inputmethod.latin.settings;

public final class Settings {
    private static final Settings INSTANCE = new Settings();
    private final SettingsValues current = new SettingsValues();

    public static Settings getInstance() {
        return INSTANCE;
    }

    public SettingsValues getCurrent() {
        return current;
    }
}
