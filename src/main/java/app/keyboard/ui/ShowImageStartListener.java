/*
 * Makes the image visible when its animation starts unless the owner's decorationsStopped flag is
 * set, in which case visibility is left unchanged. HideImageEndListener sets the image to GONE at
 * the end.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowImageStartListener extends AnimatorListenerAdapter {

    ShowImageStartListener(MainActivityTwo owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    final MainActivityTwo owner;

    final ImageView imageView;

    @Override public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (!owner.decorationsStopped) {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
