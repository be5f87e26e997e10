/*
 * Sets the given image to GONE once its animation ends, which removes it from layout.
 * ShowImageStartListener makes such an image visible when an animation starts.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class HideImageEndListener extends AnimatorListenerAdapter {

    HideImageEndListener(MainActivityTwo owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    final MainActivityTwo owner;

    final ImageView imageView;

    @Override public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setVisibility(View.GONE);
    }
}
