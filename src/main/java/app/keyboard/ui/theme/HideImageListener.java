/*
 * Animator listener that sets the given ImageView to GONE when the animation ends, so the image
 * stops drawing and stops taking layout space once the animation is over.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class HideImageListener extends AnimatorListenerAdapter {
    final ThemeCategoryActivity activity;
    final ImageView imageView;


    HideImageListener(ThemeCategoryActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.imageView.setVisibility(View.GONE);
        super.onAnimationEnd(animator);
    }
}
