/*
 * Adds one to the number shown in a text view, in place.
 */
package com.android.inputmethod.common.utils;

import android.widget.TextView;

/**
 * Counts shown in text views.
 */
public final class CounterUtils {

    private CounterUtils() {
    }

    /** Adds one to the number the view shows; text that is not a number is left as it is. */
    public static void increment(TextView textView) {
        try {
            // Surrounding spaces are trimmed first, so " 12 " becomes 13. Empty text or letters go
            // to the catch and stay as shown.
            int count = Integer.parseInt(textView.getText().toString().trim());
            textView.setText(String.valueOf(count + 1));
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
    }
}
