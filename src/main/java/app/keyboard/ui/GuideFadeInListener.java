/*
 * Shows lottieView4 when its animation starts and removes it from the main layout when it ends.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

final class GuideFadeInListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideFadeInListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.lottieView4.setVisibility(View.VISIBLE);
        // Posting through lottieView4 runs GuideRevealRunnable on the UI thread 400 ms after the
        // start.
        activity.lottieView4.postDelayed(new GuideRevealRunnable(this), 400);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The lottieView4 field still refers to the removed view afterwards.
        activity.guideThemeMainRelativeLayout.removeView(activity.lottieView4);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
