/*
 * Follows one praise animation in a sticker list row. At start the real icon is hidden so only the
 * animation shows, and at end or cancel StickerCategoryAdapter.markPraised updates the icon and
 * count. Only the end path takes the animation view out of its container.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.data.StickerModel;

final class PraiseAnimatorListener
    implements android.animation.Animator.AnimatorListener
{
    final StickerCategoryAdapter adapter;
    final ImageView icon;
    final ViewGroup container;
    final LottieAnimationView animView;
    final StickerModel model;
    final TextView countView;

    PraiseAnimatorListener(StickerCategoryAdapter adapter, ImageView icon, ViewGroup container, LottieAnimationView animView, final StickerModel model, TextView countView)
    {
        this.adapter = adapter;
        this.icon = icon;
        this.container = container;
        this.animView = animView;
        this.model = model;
        this.countView = countView;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        // A cancel leaves the animation view in its container; only markPraised runs.
        StickerCategoryAdapter.markPraised(adapter, icon, countView);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Removing the view returns the row to its layout before the tap, apart from what
        // markPraised changes.
        if(container != null)
            container.removeView(animView);
        StickerCategoryAdapter.markPraised(adapter, icon, countView);
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        icon.setVisibility(View.INVISIBLE);
    }
}
