package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// This implements animation listener for the third view.
final class ShowThirdViewListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    ShowThirdViewListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.view3.setVisibility(View.VISIBLE);
    }
}
