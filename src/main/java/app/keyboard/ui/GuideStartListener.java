/*
 * Calls the activity's startAnimation as soon as the animation it is attached to starts;
 * GuideShowAnimationListener attaches it to the widen stage, so it fires when the slide has
 * finished.
 */
package app.keyboard.ui;

import android.animation.Animator;

final class GuideStartListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideStartListener(final GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.startAnimation();
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
