/*
 * Reads whole assets as text, and copies and deletes files, with streams closed through
 * closeQuietly on every path. readString and deleteRecursive report trouble through their return
 * values. copy throws its IOException to the caller.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;

import com.android.inputmethod.common.AnyApplication;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reading the app's assets, copying and deleting files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Text of an asset (an animation's JSON), or null when the asset can't be read. */
    public static String readString(String assetName) {
        Context context = AnyApplication.getInstance();
        // A missing application instance, a null name or an empty name returns null before any
        // asset is opened.
        if (context == null || assetName == null || assetName.isEmpty()) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded only after all of them are read, so a multi-byte character
            // split across two buffers is still decoded whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            // If the folders can't be made, opening the output below throws FileNotFoundException
            // to the caller.
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            // An existing target is truncated and overwritten.
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            closeQuietly(in, out);
        }
    }

    /** Deletes a file, or a folder with everything in it. True when nothing is left. */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles is null for a plain file, so only folders recurse.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete cannot remove a folder that still has
                // entries. Their results are not kept, so the final delete fails if any entry
                // remains.
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static void closeQuietly(Closeable... closeables) {
        // Each stream is closed even when an earlier one failed to close, and any close error is
        // dropped.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
