package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFirstViewListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;
    ShowFirstViewListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.view1.setVisibility(View.VISIBLE);
    }
}
