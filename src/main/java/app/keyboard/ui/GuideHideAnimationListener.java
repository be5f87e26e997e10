/*
 * Shows lottieView3 when its animation starts and, on a repeat once step two is shown, hands
 * playback to lottieView4 and removes lottieView3.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

final class GuideHideAnimationListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideHideAnimationListener(final GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.lottieView3.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Repeats before stepTwoShown is set leave lottieView3 in place.
        if (activity.stepTwoShown) {
            // Without lottieView4 the hand-off is skipped and lottieView3 stays.
            if (activity.lottieView4 != null) {
                activity.lottieView4.playAnimation();
                activity.guideThemeMainRelativeLayout.removeView(activity.lottieView3);
            }
        }
    }
}
