package app.keyboard.ui.wallpaper;

import com.airbnb.lottie.ai;

final class WallpaperLottieOnceListener implements ai {
    private final WallpaperCategoryAdapter adapter;

    WallpaperLottieOnceListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a(com.airbnb.lottie.h composition) {
        WallpaperCategoryAdapter adapter = this.adapter;
        adapter.loadErrorHolder.animationView.setComposition(composition);
        adapter.loadErrorHolder.animationView.setRepeatCount(1);
        adapter.loadErrorHolder.animationView.a();
    }
}
