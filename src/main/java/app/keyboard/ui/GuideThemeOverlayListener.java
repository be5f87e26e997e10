/*
 * Hands over between two Lottie views. The first becomes visible when the animation starts. When
 * it ends, the second starts playing and the first is removed from guideThemeMainRelativeLayout.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

final class GuideThemeOverlayListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    GuideThemeOverlayListener(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.lottieView1.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // If there is no second view, nothing happens here, so the first view stays visible and
        // attached.
        if (this.activity.lottieView2 != null) {
            this.activity.lottieView2.playAnimation();
            this.activity.guideThemeMainRelativeLayout.removeView(this.activity.lottieView1);
        }
    }
}
