package app.keyboard.ui.wallpaper;

import com.airbnb.lottie.ai;

final class WallpaperLottieLoopListener implements ai {
    private final WallpaperCategoryAdapter adapter;

    WallpaperLottieLoopListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(com.airbnb.lottie.h composition) {
        WallpaperCategoryAdapter adapter = this.adapter;
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(-1);
        adapter.loadErrorHolder.animationView.a();
    }
}
