/*
 * Records every created animation by adding it to the detail activity's animations list, so it
 * joins the animations gathered by the sibling listeners.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.AnimationCallbackListener;

final class DetailAnimationTracker extends AnimationCallbackListener {
    final StickerDetailActivity activity;

    @Override
    public final void onAnimationCreated(Animation animation) {
        activity.animations.add(animation);
    }

    DetailAnimationTracker(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
