/*
 * Starts the stored scale animation on the stored view whenever a watched animation ends. Attached
 * to that same scale animation, it makes the animation restart after every run, so it loops with
 * no end condition of its own.
 */
package com.android.inputmethod.common.listener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class AnimationLoopListener implements Animation.AnimationListener {
    final AnimationCallbackListener owner;
    final View view;
    final ScaleAnimation scaleAnimation;

    AnimationLoopListener(AnimationCallbackListener animationCallbackListener, View view, ScaleAnimation scaleAnimation) {
        this.owner = animationCallbackListener;
        this.view = view;
        this.scaleAnimation = scaleAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.startAnimation(this.scaleAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
