/*
 * Resolves the storage root, which is external app files or internal files as a fallback, and
 * creates the theme and temporary theme folders beneath it. Each call looks the root up again, so
 * a volume that appears or disappears changes the answer.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;

import com.android.inputmethod.common.AnyApplication;

import java.io.File;

/**
 * Folders the app keeps its downloads in.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** The app's own folder on external storage, or its internal files folder when there is none. */
    public static File getRootDir() {
        Context context = AnyApplication.getInstance();
        // getExternalFilesDir returns null when shared storage is not available.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    /** Downloaded themes: the preview {@code <id>.jpg} and the data {@code <id>.file}. */
    public static File getThemeDir() {
        return makeDir(new File(getRootDir(), "theme"));
    }

    /** Where a theme package is unpacked while the keyboard reads it. */
    public static File getThemeTempDir() {
        return makeDir(new File(getRootDir(), "theme_temp"));
    }

    static File makeDir(File dir) {
        if (!dir.isDirectory()) {
            // The result of mkdirs is not checked, so the returned folder may not exist if
            // creation failed.
            dir.mkdirs();
        }
        return dir;
    }
}
