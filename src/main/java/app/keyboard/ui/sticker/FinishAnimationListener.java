/*
 * When the stars-background fade-in started by ToggleAlphaListener ends, calls startCountdown on
 * that listener's activity, which it reaches through parent.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FinishAnimationListener extends AnimatorListenerAdapter {

    final ToggleAlphaListener parent;

    FinishAnimationListener(ToggleAlphaListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        parent.activity.startCountdown();
    }
}
