/*
 * Single callback carrying a chosen theme's address and its download state.
 */
package com.android.inputmethod.common.listener;

/**
 * The choice made on a theme or wallpaper detail: its address (or id), and whether it is ready to apply (true) or
 * must be downloaded first (false).
 */
public interface ThemeSelectListener {
    void onThemeSelected(String url, boolean downloaded);
}
