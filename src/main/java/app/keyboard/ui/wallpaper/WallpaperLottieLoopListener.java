/*
 * Once a Lottie composition loads, it is set on the load-error holder's animation view and played
 * endlessly, since a repeat count of -1 means infinite. loadErrorHolder must be bound when this
 * fires.
 */
package app.keyboard.ui.wallpaper;

import com.airbnb.lottie.OnCompositionLoadedListener;

final class WallpaperLottieLoopListener implements OnCompositionLoadedListener {
    private final WallpaperCategoryAdapter adapter;

    WallpaperLottieLoopListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(-1);
        adapter.loadErrorHolder.animationView.playAnimation();
    }
}
