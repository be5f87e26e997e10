/*
 * Installs a freshly loaded Lottie composition on the adapter's load-error holder animation view
 * and starts it with repeat count 1, meaning one repeat after the first run, so two plays.
 */
package app.keyboard.ui.sticker;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

final class SingleAnimationListener
    implements OnCompositionLoadedListener
{
    private final StickerCategoryAdapter adapter;

    @Override
    public final void onCompositionLoaded(LottieComposition composition)
    {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(1);
        adapter.loadErrorHolder.animationView.playAnimation();
    }

    SingleAnimationListener(StickerCategoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
