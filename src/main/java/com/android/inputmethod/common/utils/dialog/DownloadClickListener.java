/*
 * On click, swaps a sheet's download button for its progress bar and starts the given animator,
 * for example one with ProgressUpdateListener attached.
 */
package com.android.inputmethod.common.utils.dialog;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

/**
 * The download button of a detail sheet: gives its place to the progress bar and starts the
 * progress animation.
 */
public final class DownloadClickListener implements View.OnClickListener {
    private final TextView button;
    private final FlikerProgressBar progressBar;
    private final ValueAnimator animator;

    public DownloadClickListener(TextView button, FlikerProgressBar progressBar, ValueAnimator animator) {
        this.button = button;
        this.progressBar = progressBar;
        this.animator = animator;
    }

    @Override
    public void onClick(View v) {
        button.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The animator starts last, so the bar is already visible when the first progress value
        // arrives.
        animator.start();
    }
}
