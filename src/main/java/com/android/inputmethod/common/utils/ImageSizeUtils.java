/*
 * Hands out a new ColorDrawable on each call, its colour picked from a fixed palette by list
 * position. ImageSizeCache forwards to Holder, and the context argument is not used.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholders shown while list images load: soft colours that change from one position to the
 * next, so that neighbouring tiles stand apart.
 */
public final class ImageSizeUtils {
    private static final int[] COLORS = {0xFFE3F2FD, 0xFFFCE4EC, 0xFFE8F5E9, 0xFFFFF3E0, 0xFFEDE7F6, 0xFFE0F7FA};

    private ImageSizeUtils() {
    }

    public enum Holder {
        INSTANCE;

        public Drawable get(Context context, int position) {
            // Math.abs keeps negative positions in range. Position 7 gives index 1, and -7 % 6 is
            // -1, so -7 also gives 1.
            return new ColorDrawable(COLORS[Math.abs(position % COLORS.length)]);
        }
    }

    /** The same placeholders as {@link Holder}. */
    public enum ImageSizeCache {
        INSTANCE;

        public Drawable get(Context context, int position) {
            return Holder.INSTANCE.get(context, position);
        }
    }
}
