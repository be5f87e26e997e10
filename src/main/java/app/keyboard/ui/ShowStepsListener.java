/*
 * Shows the guide screen's steps view as soon as the animator carrying this listener starts, so
 * the view appears together with that animation.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowStepsListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    ShowStepsListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.steps.setVisibility(View.VISIBLE);
    }
}
