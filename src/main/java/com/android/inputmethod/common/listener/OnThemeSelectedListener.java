/*
 * Callback receiving the chosen theme and a flag for whether it is online.
 */
package com.android.inputmethod.common.listener;

import com.android.inputmethod.common.data.ThemeMetadata;

public interface OnThemeSelectedListener {
    void onThemeSelected(ThemeMetadata theme, boolean isOnline);
}
