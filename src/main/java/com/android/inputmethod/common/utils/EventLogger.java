/*
 * Writes a usage event through LogUtils.log with the prefix "event: ".
 */
package com.android.inputmethod.common.utils;

/**
 * Usage events; they go to the app's log.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(String event) {
        LogUtils.log("event: " + event);
    }
}
