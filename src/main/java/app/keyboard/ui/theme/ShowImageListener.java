/*
 * Animator listener that makes the given ImageView visible as its animation starts, unless the
 * activity's animationsSuspended flag is set at that moment, in which case the view keeps whatever
 * visibility it had.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowImageListener extends AnimatorListenerAdapter {
    final ThemeCategoryActivity activity;
    final ImageView imageView;


    ShowImageListener(ThemeCategoryActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (!activity.animationsSuspended) {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
