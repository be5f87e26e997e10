/*
 * Bridges the first-stage animator to the dialog: it starts the success stage, then requests the
 * ad. It also fires on cancel, which is why the dialog's dismiss removes it first.
 */
package app.keyboard.ui.skin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the progress animation ends, the dialog is notified first, then the ad load starts.
 */
final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    final CustomSkinDownloadDialog dialog;

    ProgressAnimatorListener(CustomSkinDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.onProgressAnimationEnd();
        dialog.loadAd();
    }
}
