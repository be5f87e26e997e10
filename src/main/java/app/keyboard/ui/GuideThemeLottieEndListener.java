/*
 * Detaches the Lottie view from the guide activity's main frame when the animator it listens to
 * ends.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

// Removes the one-shot button animation once it has played.
final class GuideThemeLottieEndListener extends AnimatorListenerAdapter {
    private final GuideThemeActivity activity;
    private final LottieAnimationView lottieView;

    GuideThemeLottieEndListener(GuideThemeActivity activity, LottieAnimationView lottieView) {
        this.activity = activity;
        this.lottieView = lottieView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation is
        // removed as well.
        activity.mainFrameLayout.removeView(lottieView);
    }
}
