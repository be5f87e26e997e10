package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.data.StickerModel;

final class StickerDownloadAnimatorListener
    implements android.animation.Animator.AnimatorListener
{
    final StickerCategoryAdapter adapter;
    final ImageView icon;
    final ViewGroup container;
    final LottieAnimationView animView;
    final StickerModel model;
    final TextView titleView;

    StickerDownloadAnimatorListener(StickerCategoryAdapter stickercategoryadapter, ImageView imageview, ViewGroup viewgroup, LottieAnimationView lottieanimationview, final StickerModel model, TextView textview)
    {
        adapter = stickercategoryadapter;
        icon = imageview;
        container = viewgroup;
        animView = lottieanimationview;
        this.model = model;
        titleView = textview;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        StickerCategoryAdapter.markPraised(adapter, icon, titleView);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        if(container != null)
            container.removeView(animView);
        StickerCategoryAdapter.markPraised(adapter, icon, titleView);
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        icon.setVisibility(4);
    }
}
