/*
 * Pager adapter for the banner row of the main wallpaper list. It gives the base pager each
 * wallpaper's image URL and forwards taps to the owning WallpaperAdapter's listener as
 * onItemAction.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.ui.BannerPagerAdapter;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;
import com.bumptech.glide.RequestManager;

import java.util.List;

final class WallpaperBannerAdapter extends BannerPagerAdapter<Wallpaper> {
    final WallpaperAdapter adapter;

    WallpaperBannerAdapter(WallpaperAdapter adapter, Context context, List<Wallpaper> wallpapers, RequestManager requestManager, float scale) {
        super(context, wallpapers, requestManager, scale);

        this.adapter = adapter;
    }

    @Override
    public final String getImageUrl(Wallpaper wallpaper) {
        return wallpaper.imageUrl;
    }

    @Override
    public final void onItemClick(Wallpaper wallpaper, View view) {
        // Drops the tap when ClickUtils judges it a fast repeat for this view id; otherwise the
        // wallpaper goes to the listener.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        } else {
            adapter.listener.onItemAction(wallpaper);
        }
    }
}
