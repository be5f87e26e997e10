/*
 * Decodes an image file from disk into a BitmapDrawable built with the application's resources. A
 * missing, unreadable or undecodable file gives null rather than an exception.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.AnyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a theme image file.
 */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /**
     * The image in file as a drawable, or null when the file is missing or no image. refs are the
     * image's entry from the theme's ini file (file name first); only the file is used here.
     */
    public static Drawable loadDrawable(File file, String[] refs) {
        if (file == null || !file.isFile()) {
            return null;
        }
        // try-with-resources closes the stream on every path, including the null-bitmap and
        // exception paths.
        try (InputStream in = new FileInputStream(file)) {
            // decodeStream returns null, rather than throwing, when the bytes are not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(AnyApplication.getInstance().getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
