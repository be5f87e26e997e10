/*
 * Writes the app's debug lines, error lines and caught exceptions under one fixed tag.
 */
package com.android.inputmethod.common.utils;

import android.util.Log;

/**
 * The app's log: messages, errors and caught exceptions.
 */
public final class LogUtils {
    private static final String TAG = "Keyboard";

    private LogUtils() {
    }

    public static void log(String message) {
        // String.valueOf turns a null message into "null" rather than passing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Caught exception", throwable);
    }
}
