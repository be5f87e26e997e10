/*
 * Keeps one last tap, its view id and time, for the whole app. A tap on another view in between
 * therefore clears the throttle for the first view.
 */
package com.android.inputmethod.common.utils;

import android.os.SystemClock;

/**
 * Drops a second tap on the same view that comes too soon after the first.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    private static int lastViewId;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /** True when the view with this id was tapped less than half a second ago. */
    public static synchronized boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // elapsed is negative when the clock started again (a new process): that is no second tap.
        boolean fast = viewId == lastViewId && elapsed >= 0 && elapsed < MIN_INTERVAL_MS;
        lastViewId = viewId;
        // The time updates even for a dropped tap, so taps on one view every 400 ms are all
        // reported fast: at 1000, 1400 and 1800 ms, the last two return true.
        lastClickTime = now;
        return fast;
    }
}
