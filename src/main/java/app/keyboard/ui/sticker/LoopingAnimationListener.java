package app.keyboard.ui.sticker;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class LoopingAnimationListener
    implements OnCompositionLoadedListener
{
    private final StickerCategoryAdapter adapter;

    @Override
    public final void onCompositionLoaded(LottieComposition composition)
    {
        StickerCategoryAdapter stickercategoryadapter = adapter;
        stickercategoryadapter.loadErrorHolder.animView.setComposition(composition);
        stickercategoryadapter.loadErrorHolder.animView.setRepeatCount(-1);
        stickercategoryadapter.loadErrorHolder.animView.a();
    }

    LoopingAnimationListener(StickerCategoryAdapter stickercategoryadapter)
    {
        adapter = stickercategoryadapter;
    }
}
