/*
 * Makes the given image visible as the animation it listens to starts, so an image hidden
 * beforehand appears only once that animation begins.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ImageRevealAnimatorListener extends AnimatorListenerAdapter {
    final MainActivityTwo activity;
    final ImageView image;

    ImageRevealAnimatorListener(final MainActivityTwo activity, final ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // Set before calling the adapter, whose start callback does nothing.
        image.setVisibility(View.VISIBLE);
        super.onAnimationStart(animation);
    }
}
