/*
 * When the animation ends, runs the adapter's default end handling and then calls onFadeEnd on the
 * activity held by the given AlphaFadeEndListener.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HideViewEndListener extends AnimatorListenerAdapter {

    HideViewEndListener(AlphaFadeEndListener owner) {
        this.owner = owner;
    }

    @Override public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.activity.onFadeEnd();
    }

    final AlphaFadeEndListener owner;
}
