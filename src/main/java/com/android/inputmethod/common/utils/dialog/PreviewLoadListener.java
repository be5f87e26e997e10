/*
 * A Glide listener that ends a detail sheet's loading state. Success and failure both run
 * finished, which hides the spinner and shows the button, so the sheet is usable either way.
 */
package com.android.inputmethod.common.utils.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Preview of a detail sheet: once the image has loaded or failed, the spinner goes and the
 * sheet's button shows.
 */
public final class PreviewLoadListener implements RequestListener<Drawable> {
    private final ProgressBar progressBar;
    private final TextView button;

    public PreviewLoadListener(ProgressBar progressBar, TextView button) {
        this.progressBar = progressBar;
        this.button = button;
    }

    private void finished() {
        progressBar.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        finished();
        // Returning false lets Glide go on and apply its error handling to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        finished();
        // Returning false here means Glide still sets the loaded image on the target itself.
        return false;
    }
}
