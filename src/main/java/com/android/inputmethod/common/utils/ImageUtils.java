/*
 * Resizes bitmaps with filtering and saves them as PNG files, making missing parent folders first.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scaling and saving bitmaps.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // filter true smooths the result with bilinear filtering. The aspect ratio is not kept:
        // the bitmap is stretched to exactly width by height.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Writes the bitmap as a PNG file; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. compress returns false when
            // encoding fails, and a file that could not be opened goes to the catch.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.logException(e);
            return false;
        } finally {
            FileUtils.closeQuietly(out);
        }
    }
}
