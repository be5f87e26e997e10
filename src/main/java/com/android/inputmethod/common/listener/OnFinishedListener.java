/*
 * Callback with a single no-argument notice that some work finished.
 */
package com.android.inputmethod.common.listener;

public interface OnFinishedListener {
    void onFinished();
}
