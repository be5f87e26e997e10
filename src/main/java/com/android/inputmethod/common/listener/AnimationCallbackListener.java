/*
 * Touch listener that starts a press pulse on ACTION_DOWN and passes the animation to the subclass
 * before starting it.
 */
package com.android.inputmethod.common.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A touch makes the view pulse (a small scale animation that {@link AnimationLoopListener} keeps
 * restarting). The animation is handed to {@link #onAnimationCreated(Animation)} so that the screen
 * can cancel it; the touch itself goes on to the view's click handling.
 */
public abstract class AnimationCallbackListener implements View.OnTouchListener {

    public abstract void onAnimationCreated(Animation animation);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A view that is already animating gets no second animation, so repeated touches don't
        // stack pulses.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && view.getAnimation() == null) {
            // Scales to 90% around the view's centre. With one reverse repeat, that is 300 ms
            // shrinking, then 300 ms back.
            ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setAnimationListener(new AnimationLoopListener(this, view, animation));
            // Called before startAnimation, so the subclass holds the animation before it can run
            // or end.
            onAnimationCreated(animation);
            view.startAnimation(animation);
        }
        return false;
    }
}
