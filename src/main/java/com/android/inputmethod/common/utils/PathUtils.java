/*
 * Builds paths for custom skins under a "skin" folder in the storage root: the theme's folder and
 * its preview.png. It also deletes a theme's whole folder.
 */
package com.android.inputmethod.common.utils;

import java.io.File;

/**
 * Folder themes, which the custom-skin editor saves: one folder per theme id.
 */
public final class PathUtils {
    private static final String PREVIEW_NAME = "preview.png";

    private PathUtils() {
    }

    public static File getThemeDir(String themeId) {
        // Only the "skin" folder is created here, not the theme's own folder, so callers writing
        // into it must create it.
        return new File(StorageUtils.makeDir(new File(StorageUtils.getRootDir(), "skin")), themeId);
    }

    public static File getCustomSkinPreview(String themeId) {
        return new File(getThemeDir(themeId), PREVIEW_NAME);
    }

    public static void deleteCustomSkin(String themeId) {
        FileUtils.deleteRecursive(getThemeDir(themeId));
    }
}
