/*
 * Makes the guide screen's subtitle visible at the start of the animator this listener is attached
 * to, so it shows from the moment that animation begins running.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// This implements animation listener for the third view.
final class ShowSubtitleListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    ShowSubtitleListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.subtitle.setVisibility(View.VISIBLE);
    }
}
