/*
 * Forwards the keyboard state to ContextUtils.setState unchanged.
 */
package com.android.inputmethod.common.utils;

/**
 * The keyboard state; the same store as {@link ContextUtils#setState(int)}.
 */
public final class StateUtils {

    private StateUtils() {
    }

    public static void setState(int state) {
        ContextUtils.setState(state);
    }
}
