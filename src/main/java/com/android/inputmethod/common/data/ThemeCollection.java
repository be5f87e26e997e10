/*
 * Plain holder grouping a theme list, a selected theme, a position and metadata.
 */
package com.android.inputmethod.common.data;

import java.util.List;

public final class ThemeCollection {
    public List<ThemeModel> themes;
    public ThemeModel selectedTheme;
    public int position;
    public ThemeMetadata info;
}
