/*
 * When the animation it listens to ends and showing is true, fades starsImage from alpha 0 to 1
 * over 300 ms after a 100 ms delay. ShowViewListener makes the view visible at the start, and
 * FinishAnimationListener calls startCountdown at the end.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class ToggleAlphaListener extends AnimatorListenerAdapter {

    final StickerCategoryActivity activity;
    final boolean showing;

    ToggleAlphaListener(StickerCategoryActivity activity, boolean showing) {
        this.activity = activity;
        this.showing = showing;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (showing) {
            ObjectAnimator animator2 = ObjectAnimator
                    .ofFloat(activity.starsImage, "Alpha", new float[]{0.0f, 1.0f});
            animator2.setStartDelay(100);
            animator2.setDuration(300);
            animator2.addListener(new ShowViewListener(this));
            animator2.addListener(new FinishAnimationListener(this));
            animator2.start();
            activity.animators.add(animator2);
        }
    }
}
