/*
 * Animator listener for the dialog's success animation: when it ends, it finishes the progress
 * animation, swaps the progress bar for a success message and the apply button, and notifies the
 * listener of the download.
 */
package app.keyboard.ui.theme;

import a.keyboard.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ThemeDialogSuccessAnimatorListener extends AnimatorListenerAdapter {

    final ThemeDialog dialog;

    ThemeDialogSuccessAnimatorListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The progress animation is finished before the bar is hidden, so the success message
        // replaces a completed bar.
        dialog.finishProgressAnimation();
        dialog.progressBar.setVisibility(View.GONE);
        dialog.downloadText.setText(R.string.download_successful);
        dialog.applyButton.setVisibility(View.VISIBLE);
        // The listener is told last, after the apply button is visible; the view pointed to by its
        // callback may be hidden at that point.
        dialog.listener.onDownloaded();
    }
}
