/*
 * Tests how bright a colour looks and derives alpha variants of packed ARGB colours.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Color;

/**
 * Colour arithmetic for theme colours.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** True when the colour's perceived brightness is in the upper half. */
    public static boolean isLightColor(int color) {
        // A weighted sum of the 0-255 channels, with alpha ignored. Pure green gives 149.7 and
        // counts as light; pure red gives 76.2 and does not.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 128;
    }

    /** The colour with its alpha replaced, e.g. (0xff2060a0, 0x33) gives 0x332060a0. */
    public static int setAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /** A weaker shade of the colour (hints, pressed and shadow colours): the colour at half its alpha. */
    public static int getSecondaryColor(int color) {
        // Halves alpha in integer arithmetic: 0xff becomes 0x7f, and a transparent colour stays
        // transparent.
        return setAlpha(color, Color.alpha(color) / 2);
    }
}
