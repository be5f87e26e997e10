package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowFiveViewsListener extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    ShowFiveViewsListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.activity.view4.setVisibility(View.VISIBLE);
        this.activity.view5.setVisibility(View.VISIBLE);
        this.activity.view6.setVisibility(View.VISIBLE);
        this.activity.view7.setVisibility(View.VISIBLE);
        this.activity.view8.setVisibility(View.VISIBLE);
    }
}
