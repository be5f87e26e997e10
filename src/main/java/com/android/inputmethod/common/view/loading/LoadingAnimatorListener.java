/*
 * Loops the loading animation by restarting the view's shared AnimatorSet from its end callback.
 */
package com.android.inputmethod.common.view.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts the dots' run again each time it ends, as long as the view is running.
 */
public class LoadingAnimatorListener extends AnimatorListenerAdapter {
    private final MetroLoadingView view;

    public LoadingAnimatorListener(MetroLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Checking running first means a set ended by onDetachedFromWindow, which clears running,
        // is not started again.
        if (view.running && view.animatorSet != null) {
            view.animatorSet.start();
        }
    }
}
