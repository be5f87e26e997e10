/*
 * Writes a string as UTF-8 to a named file in the app's cache folder.
 */
package com.android.inputmethod.common.utils;

import com.android.inputmethod.common.AnyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps a server reply as a file in the app's cache folder.
 */
public final class FileCache {

    private FileCache() {
    }

    public static void save(String content, String fileName) {
        // An existing file of that name is overwritten. A write failure is logged, not thrown, so
        // callers get no sign of it.
        File file = new File(AnyApplication.getInstance().getCacheDir(), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.logException(e);
        } finally {
            // out is still null if the file could not be opened, and closeQuietly skips nulls.
            FileUtils.closeQuietly(out);
        }
    }
}
