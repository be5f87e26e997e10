/*
 * Click listener that applies a theme only after its progress bar reports completion, forwarding
 * the stored theme id to the selection listener with the flag set to true.
 */
package com.android.inputmethod.common.utils.dialog;

import android.view.View;

import com.android.inputmethod.common.listener.ThemeSelectListener;
import com.android.inputmethod.common.view.progressbar.FlikerProgressBar;

public final class ProgressClickListener implements View.OnClickListener {

    final FlikerProgressBar progressBar;
    final ThemeSelectListener listener;
    final String themeId;

    public ProgressClickListener(FlikerProgressBar progressBar, ThemeSelectListener listener, String themeId) {
        this.progressBar = progressBar;
        this.listener = listener;
        this.themeId = themeId;
    }

    @Override
    public final void onClick(View v) {
        // Clicks while the bar's finished flag is false are silently ignored, so tapping during a
        // download has no effect.
        if (progressBar.finished) {
            listener.onThemeSelected(themeId, true);
        }
    }
}
