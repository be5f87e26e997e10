/*
 * Converts dp to pixels and reads screen size and status bar height from the display metrics of
 * resources.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen metrics.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10.3 dp at density 1.5 is 15.45, giving 15.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Same as {@link #dpToPx(Context, float)}, with the system's display metrics. */
    public static int dpToPx(float dp) {
        // Resources.getSystem needs no context, but its metrics are the system's, not those of any
        // app configuration.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The height is a framework dimen looked up by name. getIdentifier returns 0 when it is
        // absent, and then 0 is returned.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
