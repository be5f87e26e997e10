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
    public final void accept(Object obj) throws Exception {
        if (this.activity.mode == 0) {
            this.activity.firstPointer.moveTo(0.0f, 0.0f);
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activity.firstIcon1, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.activity.firstIcon2, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.activity.firstIcon3, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.activity.firstIcon4, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat5 = ObjectAnimator.ofFloat(this.activity.firstIcon1, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat6 = ObjectAnimator.ofFloat(this.activity.firstIcon2, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat7 = ObjectAnimator.ofFloat(this.activity.firstIcon3, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
            ObjectAnimator ofFloat8 = ObjectAnimator.ofFloat(this.activity.firstIcon4, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3, ofFloat4, ofFloat5, ofFloat6, ofFloat7, ofFloat8);
            animatorSet.setStartDelay(900);
            animatorSet.setDuration(500);
            animatorSet.start();
            this.activity.animatorSets.add(animatorSet);
            return;
        }
        this.activity.secondPointer.moveTo(0.0f, 0.0f);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.activity.secondIcon1, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.activity.secondIcon2, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.activity.secondIcon3, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.activity.secondIcon4, "ScaleX", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat9 = ObjectAnimator.ofFloat(this.activity.secondIcon1, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat10 = ObjectAnimator.ofFloat(this.activity.secondIcon2, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat11 = ObjectAnimator.ofFloat(this.activity.secondIcon3, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
        ObjectAnimator ofFloat12 = ObjectAnimator.ofFloat(this.activity.secondIcon4, "ScaleY", new float[]{1.0f, 1.1f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3, ofFloat4, ofFloat9, ofFloat10, ofFloat11, ofFloat12);
        animatorSet.setStartDelay(900);
        animatorSet.setDuration(500);
        animatorSet.start();
        this.activity.animatorSets.add(animatorSet);
    }
}
