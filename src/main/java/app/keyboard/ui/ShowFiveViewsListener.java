/*
 * Makes key1 through key5 visible as soon as the animation it listens to starts, so the keys
 * appear at the beginning rather than the end of it. The other animation events fall back to
 * AnimatorListenerAdapter's empty defaults.
 */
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
        this.activity.key1.setVisibility(View.VISIBLE);
        this.activity.key2.setVisibility(View.VISIBLE);
        this.activity.key3.setVisibility(View.VISIBLE);
        this.activity.key4.setVisibility(View.VISIBLE);
        this.activity.key5.setVisibility(View.VISIBLE);
    }
}
