/*
 * Maps a theme id to its files. The zip and the preview image come from ThemeFileUtils. The two
 * background images sit in StorageUtils.getThemeDir(), named by the id plus a fixed suffix.
 */
package com.vivi.android.keyboard.themefiles;

import com.android.inputmethod.common.utils.StorageUtils;

import java.io.File;

import app.keyboard.ui.theme.ThemeFileUtils;

/**
 * Files of a downloaded theme, by theme id: the rules of ThemeFileUtils, plus the keyboard and
 * candidate-strip images the keyboard copies out of the theme's zip.
 */
public final class ThemeFiles {

    private ThemeFiles() {
    }

    /** The theme's zip package. */
    public static File getThemeFile(String themeId) {
        return ThemeFileUtils.getThemeDataFile(themeId);
    }

    public static File getThemeImageFile(String themeId) {
        return ThemeFileUtils.getPreviewImageFile(themeId);
    }

    public static File getKeyboardBgFile(String themeId) {
        // For theme id 42 this is the file 42.keyboard in the theme dir. The id is used as given,
        // so it has to be a plain file name.
        return new File(StorageUtils.getThemeDir(), themeId + ".keyboard");
    }

    public static File getCandidateBgFile(String themeId) {
        // The same rule with the .candidate suffix, so one theme's two images never share a file.
        return new File(StorageUtils.getThemeDir(), themeId + ".candidate");
    }
}
