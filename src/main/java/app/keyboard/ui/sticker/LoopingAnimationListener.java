package app.keyboard.ui.sticker;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LoopingAnimationListener
    implements OnCompositionLoadedListener
{
    private final StickerCategoryAdapter adapter;

    @Override
    public final void onCompositionLoaded(LottieComposition composition)
    {
        StickerCategoryAdapter stickercategoryadapter = adapter;
        stickercategoryadapter.loadErrorHolder.animationView.setComposition(composition);
        stickercategoryadapter.loadErrorHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
        stickercategoryadapter.loadErrorHolder.animationView.playAnimation();
    }

    LoopingAnimationListener(StickerCategoryAdapter stickercategoryadapter)
    {
        adapter = stickercategoryadapter;
    }
}
