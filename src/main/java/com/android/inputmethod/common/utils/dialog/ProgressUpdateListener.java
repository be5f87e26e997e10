/*
 * Passes each animator frame's value to a FlikerProgressBar as its progress.
 */
package com.android.inputmethod.common.utils.dialog;

import android.animation.ValueAnimator;

import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

/** Moves the progress bar with the animation's value (0..100). */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FlikerProgressBar progressBar;

    public ProgressUpdateListener(FlikerProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Casting to Number works for both ofInt and ofFloat animators. The 0..100 range comes
        // from how the animator is built, not from this class.
        progressBar.setProgress(((Number) animation.getAnimatedValue()).floatValue());
    }
}
