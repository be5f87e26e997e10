/*
 * At the start of the animation it listens to, places the enable-tip text at a height scaled to
 * the screen and makes it visible; the other callbacks do nothing.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.view.View;

import com.android.inputmethod.common.utils.DensityUtils;

final class GuideCardSlideListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideCardSlideListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Position is scaled from a 1920px-high layout
        float moveUp = DensityUtils.getScreenHeight(activity) / 1920F * 1380F;
        // Example: on a 1280px-high screen, 1280 / 1920 * 1380 = 920px from the top of its parent.
        activity.enableTipTextView.setY(moveUp);
        activity.enableTipTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
