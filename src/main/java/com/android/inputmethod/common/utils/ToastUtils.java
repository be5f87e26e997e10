/*
 * Creates toasts from a resource id or from text, always with the application context rather than
 * the caller's. The toast is only made here; the caller still calls show().
 */
package com.android.inputmethod.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts made with the application context, so that a toast outlives the screen that shows it.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
