/*
 * Shows the guide screen's logo view when the animator carrying this listener starts, so it
 * appears together with the animation's first frame.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowLogoListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;
    ShowLogoListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.logo.setVisibility(View.VISIBLE);
    }
}
