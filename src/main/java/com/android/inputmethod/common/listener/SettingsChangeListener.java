/*
 * Callback told which shared-preferences key changed, along with the preferences holding it.
 */
package com.android.inputmethod.common.listener;

import android.content.SharedPreferences;

public interface SettingsChangeListener {
    void onSettingChanged(SharedPreferences sharedPreferences, String key);
}
