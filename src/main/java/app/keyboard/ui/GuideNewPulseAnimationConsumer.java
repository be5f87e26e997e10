/*
 * On each tick this builds and starts one AnimatorSet that briefly enlarges four views of a guide
 * step. It uses the first step's views when the activity's mode is 0, and the second step's views
 * otherwise. Both branches are identical except for the views they target, so a change to timing
 * or scale must be made in both. A new set is created for every tick rather than reused, and each
 * one is appended to the activity's animatorSets list.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

// This displays the pulse animation on the icon buttons.
final class GuideNewPulseAnimationConsumer implements io.reactivex.functions.Consumer {
    final GuideNewActivity activity;

    GuideNewPulseAnimationConsumer(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void accept(Object tick) throws Exception {
        // Any mode other than 0, not just 1, falls through to the second step's views.
        if (this.activity.mode == 0) {
            this.activity.firstPointer.moveTo(0.0f, 0.0f);
            // Each view's scale goes from 1.0 to 1.1 and back to 1.0 on both axes. ObjectAnimator
            // finds the setter by capitalising the property name, so "ScaleX" resolves to
            // setScaleX.
            ObjectAnimator numberX = ObjectAnimator.ofFloat(this.activity.firstNumber, "ScaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator textX = ObjectAnimator.ofFloat(this.activity.firstText, "ScaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator arrowX = ObjectAnimator.ofFloat(this.activity.firstArrow, "ScaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator buttonX = ObjectAnimator.ofFloat(this.activity.firstButton, "ScaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator numberY = ObjectAnimator.ofFloat(this.activity.firstNumber, "ScaleY", 1.0f, 1.1f, 1.0f);
            ObjectAnimator textY = ObjectAnimator.ofFloat(this.activity.firstText, "ScaleY", 1.0f, 1.1f, 1.0f);
            ObjectAnimator arrowY = ObjectAnimator.ofFloat(this.activity.firstArrow, "ScaleY", 1.0f, 1.1f, 1.0f);
            ObjectAnimator buttonY = ObjectAnimator.ofFloat(this.activity.firstButton, "ScaleY", 1.0f, 1.1f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(numberX, textX, arrowX, buttonX, numberY, textY, arrowY, buttonY);
            // Each pulse waits 900 ms after start() and then plays over 500 ms, so it finishes
            // 1400 ms after its tick.
            animatorSet.setStartDelay(900);
            animatorSet.setDuration(500);
            animatorSet.start();
            // The set stays in the activity's list after it starts, so the activity holds a
            // reference to every pulse it has run.
            this.activity.animatorSets.add(animatorSet);
            return;
        }
        this.activity.secondPointer.moveTo(0.0f, 0.0f);
        ObjectAnimator numberX = ObjectAnimator.ofFloat(this.activity.secondNumber, "ScaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator textX = ObjectAnimator.ofFloat(this.activity.secondText, "ScaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator arrowX = ObjectAnimator.ofFloat(this.activity.secondArrow, "ScaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator buttonX = ObjectAnimator.ofFloat(this.activity.secondButton, "ScaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator numberY = ObjectAnimator.ofFloat(this.activity.secondNumber, "ScaleY", 1.0f, 1.1f, 1.0f);
        ObjectAnimator textY = ObjectAnimator.ofFloat(this.activity.secondText, "ScaleY", 1.0f, 1.1f, 1.0f);
        ObjectAnimator arrowY = ObjectAnimator.ofFloat(this.activity.secondArrow, "ScaleY", 1.0f, 1.1f, 1.0f);
        ObjectAnimator buttonY = ObjectAnimator.ofFloat(this.activity.secondButton, "ScaleY", 1.0f, 1.1f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(numberX, textX, arrowX, buttonX, numberY, textY, arrowY, buttonY);
        animatorSet.setStartDelay(900);
        animatorSet.setDuration(500);
        animatorSet.start();
        this.activity.animatorSets.add(animatorSet);
    }
}
