/*
 * Lets callers dispose a subscription field without checking it first; a second call on the same
 * subscription does nothing.
 */
package com.android.inputmethod.common.utils;

import io.reactivex.disposables.Disposable;

/**
 * Ends an Rx subscription; null and already-ended ones are left alone.
 */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
