/*
 * Chains the dialog's two phases: marks the first ended, then starts the second. Android's
 * animators call onAnimationEnd after a cancel too, so cancelling still starts phase two.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FirstPhaseEndListener extends AnimatorListenerAdapter {
    final StickerDialog dialog;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.dialog.markFirstPhaseEnded();
        this.dialog.startSecondPhase();
    }

    FirstPhaseEndListener(StickerDialog stickerDialog) {
        this.dialog = stickerDialog;
    }
}
