/*
 * Animator listener that makes the given image view visible when an animation starts, unless the
 * activity is in static mode, in which case the view's visibility is left as it was.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowViewOnStartListener extends AnimatorListenerAdapter
{
    final StickerCategoryActivity activity;
    final ImageView imageView;

    ShowViewOnStartListener(StickerCategoryActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        super.onAnimationStart(animator);
        if(!activity.staticMode)
            imageView.setVisibility(View.VISIBLE);
    }
}
