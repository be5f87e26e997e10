/*
 * Restarts the activity's animatorSet after each pass until animationCancelled is set, using the
 * shared reversed flag to alternate between an immediate restart and one three seconds later.
 */
package app.keyboard.ui;

import android.animation.Animator;

final class GuideLoopAnimatorListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideLoopAnimatorListener(final GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // cancel also delivers onAnimationEnd, where the flag check stops any restart.
        if (activity.animationCancelled) {
            animation.cancel();
        }
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (!activity.animationCancelled) {
            // Example: reversed false at an end becomes true and restarts now; at the next end
            // true becomes false and the restart waits 3,000 ms.
            if (activity.reversed) {
                activity.reversed = !activity.reversed;
                activity.handler.postDelayed(AnimatorStartRunnable.of(activity.animatorSet), 3_000);
            } else {
                activity.reversed = !activity.reversed;
                activity.animatorSet.start();
            }
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        // Puts the enable button's scale back to 1 on both axes, whatever the set left it at.
        activity.enableTextView.setScaleX(1F);
        activity.enableTextView.setScaleY(1F);
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {

    }
}
