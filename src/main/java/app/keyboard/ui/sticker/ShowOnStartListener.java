/*
 * Makes the given ImageView VISIBLE as soon as the animator it listens to starts, so the view
 * appears only when its animation begins.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowOnStartListener extends AnimatorListenerAdapter {

    final StickerCategoryActivity activity;
    final ImageView view;

    ShowOnStartListener(StickerCategoryActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }
}
