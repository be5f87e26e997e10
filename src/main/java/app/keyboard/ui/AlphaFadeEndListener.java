/*
 * When the animation it listens to ends, optionally chains a second step that fades the activity's
 * stars view from transparent to opaque.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class AlphaFadeEndListener extends AnimatorListenerAdapter {
    final MainActivityTwo activity;
    final boolean animate;

    AlphaFadeEndListener(final MainActivityTwo activity, final boolean animate) {
        this.activity = activity;
        this.animate = animate;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        super.onAnimationEnd(animation);
        // With animate false the chain stops here and stars keeps whatever alpha it already has.
        if (animate) {
            // ObjectAnimator capitalises the first letter to find the setter, so "Alpha" reaches
            // setAlpha.
            ObjectAnimator animator = ObjectAnimator.ofFloat(activity.stars, "Alpha", 0, 1);
            animator.setStartDelay(100);
            animator.setDuration(300);
            // Both listeners get this object, through which they reach the same activity.
            animator.addListener(new ShowViewStartListener(this));
            animator.addListener(new HideViewEndListener(this));
            animator.start();
            // Kept in the activity's animators list alongside the sets MainEntryAnimationRunnable
            // stores there.
            activity.animators.add(animator);
        }
    }
}
