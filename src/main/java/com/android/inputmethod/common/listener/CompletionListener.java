/*
 * Single-method callback with no arguments.
 */
package com.android.inputmethod.common.listener;

/**
 * Told when a download has completed.
 */
public interface CompletionListener {
    void onComplete();
}
