// Stand-in for the keyboard engine's snapshot of the current keyboard settings.
package com.android.inputmethod.latin.settings;

/**
 * No fields in this stub; the engine's snapshot holds the setting values.
 */
public class SettingsValues {
}
