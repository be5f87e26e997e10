/*
 * Makes the activity's stars view visible when the animation starts, then runs the adapter's
 * default start handling.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewStartListener extends AnimatorListenerAdapter {

    ShowViewStartListener(AlphaFadeEndListener owner) {
        this.owner = owner;
    }

    @Override public final void onAnimationStart(Animator animator) {
        owner.activity.stars.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }

    final AlphaFadeEndListener owner;
}
