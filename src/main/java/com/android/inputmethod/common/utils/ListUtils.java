/*
 * Stops the animations a screen holds: Lottie views, Animator lists and view Animation lists. Null
 * lists and null entries are skipped, and clear cancels before it empties.
 */
package com.android.inputmethod.common.utils;

import android.animation.Animator;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stopping the animations a screen keeps in lists.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Stops the Lottie views and drops their animations. */
    public static void releaseAll(LottieAnimationView... views) {
        for (LottieAnimationView view : views) {
            if (view != null) {
                // Cancelling before the listeners are removed lets them still hear the cancel;
                // afterwards the view keeps no reference to them.
                view.cancelAnimation();
                view.removeAllAnimatorListeners();
                view.removeAllUpdateListeners();
            }
        }
    }

    public static void cancelAll(List<? extends Animator> animators) {
        if (animators == null) {
            return;
        }
        // The loop runs over a copy, so a cancel callback that adds to or removes from the
        // caller's list cannot break the iteration.
        for (Animator animator : new ArrayList<>(animators)) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    public static void cancelAnimations(List<? extends Animation> animations) {
        if (animations == null) {
            return;
        }
        for (Animation animation : new ArrayList<>(animations)) {
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    /** Cancels the animations and empties the list. */
    public static void clear(List<? extends Animation> animations) {
        cancelAnimations(animations);
        if (animations != null) {
            // Cancelling first means each animation is stopped before the list loses its reference
            // to it.
            animations.clear();
        }
    }
}
