/*
 * Adds every animation reported through onAnimationCreated to the detail activity's shared
 * animations list, so that list gathers each animation created through this listener.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.AnimationCallbackListener;

final class DetailAnimationCollector extends AnimationCallbackListener {
    final StickerDetailActivity activity;

    @Override
    public final void onAnimationCreated(Animation animation) {
        activity.animations.add(animation);
    }

    DetailAnimationCollector(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
