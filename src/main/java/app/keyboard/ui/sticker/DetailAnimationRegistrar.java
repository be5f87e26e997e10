/*
 * Appends each animation passed to onAnimationCreated to the detail activity's animations list,
 * the same list the other detail animation listeners fill.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.AnimationCallbackListener;

final class DetailAnimationRegistrar extends AnimationCallbackListener {
    final StickerDetailActivity activity;

    @Override
    public final void onAnimationCreated(Animation animation) {
        activity.animations.add(animation);
    }

    DetailAnimationRegistrar(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
