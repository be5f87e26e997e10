package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DialogHideAnimatorListener extends AnimatorListenerAdapter {
    final StickerDialog dialog;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.dialog.startContentZoomAnimation();
        this.dialog.startHideAnimation();
    }

    DialogHideAnimatorListener(StickerDialog stickerDialog) {
        this.dialog = stickerDialog;
    }
}
