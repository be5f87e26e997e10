/*
 * Once a Lottie composition loads, it is set on the load-error holder's animation view and played
 * with a repeat count of 1, which means two runs in all. loadErrorHolder must be bound when this
 * fires.
 */
package app.keyboard.ui.wallpaper;

import com.airbnb.lottie.OnCompositionLoadedListener;

final class WallpaperLottieOnceListener implements OnCompositionLoadedListener {
    private final WallpaperCategoryAdapter adapter;

    WallpaperLottieOnceListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(1);
        adapter.loadErrorHolder.animationView.playAnimation();
    }
}
