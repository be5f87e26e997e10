/*
 * Animator listener that hides the given image view with GONE, so it takes no layout space, once
 * the animation ends, then runs the base adapter's end handling.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class HideViewOnEndListener extends AnimatorListenerAdapter
{
    final StickerCategoryActivity activity;
    final ImageView imageView;

    HideViewOnEndListener(StickerCategoryActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        imageView.setVisibility(View.GONE);
        super.onAnimationEnd(animator);
    }
}
