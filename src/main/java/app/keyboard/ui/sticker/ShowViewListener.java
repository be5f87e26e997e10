/*
 * When ToggleAlphaListener's fade-in starts, makes the activity's starsImage visible, so it is
 * shown before its alpha climbs from 0 to 1.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewListener extends AnimatorListenerAdapter {

    final ToggleAlphaListener parent;

    ShowViewListener(ToggleAlphaListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        parent.activity.starsImage.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }
}
