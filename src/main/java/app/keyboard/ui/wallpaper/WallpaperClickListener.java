/*
 * Tap handler for a tile in the main wallpaper list. Unless ClickUtils flags a fast repeat for
 * this view id, it passes the wallpaper to the adapter's listener as onItemClick.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class WallpaperClickListener implements View.OnClickListener {
    private final WallpaperAdapter adapter;
    private final Wallpaper wallpaper;

    WallpaperClickListener(WallpaperAdapter adapter, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        } else {
            adapter.listener.onItemClick(wallpaper);
        }
    }
}
