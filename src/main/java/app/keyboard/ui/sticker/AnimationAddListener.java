/*
 * Appends each animation that the base callback reports as created to the adapter's animations
 * list; nothing is removed from that list here.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.AnimationCallbackListener;

final class AnimationAddListener extends AnimationCallbackListener
{
    final StickerCategoryAdapter adapter;

    AnimationAddListener(StickerCategoryAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationCreated(Animation animation)
    {
        adapter.animations.add(animation);
    }
}
