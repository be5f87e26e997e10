/*
 * When a Lottie composition finishes loading, installs it on the adapter's load-error holder
 * animation view and plays it.
 */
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
        adapter.loadErrorHolder.animationView.setComposition(composition);
        // Unlike SingleAnimationListener's repeat count of 1, this loops until cancelled, for
        // example by StickerListUpdater's cancelAnimation after a successful load.
        adapter.loadErrorHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
        adapter.loadErrorHolder.animationView.playAnimation();
    }

    LoopingAnimationListener(StickerCategoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
