package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// This implements animation listener for the sixth view.
final class ShowSixthViewListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    ShowSixthViewListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.view9.setVisibility(View.VISIBLE);
    }
}
