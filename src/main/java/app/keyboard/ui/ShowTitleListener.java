/*
 * Makes the guide screen's title visible at the start of the animator this listener is attached
 * to, so it shows from the moment that animation actually begins running.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// This implements animation listener for the second view.
final class ShowTitleListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    ShowTitleListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.title.setVisibility(View.VISIBLE);
    }
}
