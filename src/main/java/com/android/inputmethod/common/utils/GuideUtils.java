/*
 * Chooses between the simple and the animated setup guide from the system's low-RAM flag.
 */
package com.android.inputmethod.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Which setup guide a device gets.
 */
public final class GuideUtils {

    private GuideUtils() {
    }

    /** Low-memory devices get the simple guide instead of the animated OpenGL one. */
    public static boolean shouldUseSimpleGuide(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the answer is false, so the device gets the animated guide.
        return manager != null && manager.isLowRamDevice();
    }
}
