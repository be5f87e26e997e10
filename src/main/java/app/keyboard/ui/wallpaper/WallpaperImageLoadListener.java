package app.keyboard.ui.wallpaper;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

final class WallpaperImageLoadListener implements com.bumptech.glide.request.f {
    final WallpaperCategoryAdapter adapter;

    WallpaperImageLoadListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean a(Object resource) {
        return false;
    }

    @Override
    public final boolean a(@Nullable GlideException e) {
        return false;
    }
}
