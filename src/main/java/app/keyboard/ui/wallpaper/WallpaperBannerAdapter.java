package app.keyboard.ui.wallpaper;

import app.keyboard.ui.BannerPagerAdapter;

import android.content.Context;
import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;
import com.bumptech.glide.RequestManager;

import java.util.List;

final class WallpaperBannerAdapter extends BannerPagerAdapter {
    final WallpaperAdapter adapter;

    WallpaperBannerAdapter(WallpaperAdapter adapter, Context context, List data, RequestManager requestManager, float overlayAlpha) {
        super(context, data, requestManager, overlayAlpha);

        this.adapter = adapter;
    }

    @Override
    public final String getImageUrl(Object item) {
        return ((Wallpaper) item).imageUrl;
    }

    @Override
    public final void onItemClick(Object item, View view) {
        Wallpaper wallpaper = (Wallpaper) item;
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        } else {
            adapter.listener.onItemAction(wallpaper);
        }
    }
}
