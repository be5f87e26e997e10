/*
 * Forwards a caught exception to LogUtils.logException and reports nothing by itself.
 */
package com.android.inputmethod.common.utils;

/**
 * Reports a caught exception; the same job as {@link LogUtils#logException(Throwable)}.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        LogUtils.logException(throwable);
    }
}
