/*
 * Ends the download dialog's second phase: marks it completed, hides the progress bar and shows
 * the success text. Animator.cancel also calls onAnimationEnd, so a cancelled phase ends the same
 * way.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SecondPhaseEndListener extends AnimatorListenerAdapter {
    final StickerDialog dialog;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.dialog.markCompleted();
        this.dialog.progressBar.setVisibility(View.GONE);
        this.dialog.downloadText.setText(R.string.download_successful);
    }

    SecondPhaseEndListener(StickerDialog stickerDialog) {
        this.dialog = stickerDialog;
    }
}
