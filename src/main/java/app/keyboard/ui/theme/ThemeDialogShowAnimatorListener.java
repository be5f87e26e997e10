/*
 * Animator listener that, when the dialog's show animation ends, marks the progress as ready and
 * then starts the pulse animation.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ThemeDialogShowAnimatorListener extends AnimatorListenerAdapter {

    final ThemeDialog dialog;

    ThemeDialogShowAnimatorListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The superclass call comes first; markProgressReady then runs before startPulse, in that
        // order.
        super.onAnimationEnd(animation);
        dialog.markProgressReady();
        dialog.startPulse();
    }
}
