/*
 * Glide listener for the category adapter's images. Both callbacks return false, which lets Glide
 * go on to its normal target and error handling; this listener changes nothing.
 */
package app.keyboard.ui.wallpaper;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

final class WallpaperImageLoadListener implements com.bumptech.glide.request.RequestListener {
    final WallpaperCategoryAdapter adapter;

    WallpaperImageLoadListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }
}
