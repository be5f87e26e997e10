/*
 * Drives the enable button through an animation: while it runs the button is shown but disabled
 * and blank, and once it ends the button is enabled, labelled and the progress animation plays.
 */
package app.keyboard.ui;

import app.keyboard.R;

import android.animation.Animator;
import android.view.View;

final class GuideEnableButtonListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideEnableButtonListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.enableTextView.setVisibility(View.VISIBLE);
        // Disabled so taps are not handled while the button is still changing.
        activity.enableTextView.setEnabled(false);
        activity.enableTextView.setText(null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.enableTextView.setEnabled(true);
        activity.enableTextView.setText(R.string.enable);
        // Progress starts only after the label is in place.
        activity.playProgressAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
