/*
 * Tap handler for one wallpaper tile in a category list. It starts DownloadService with a views
 * endpoint built from the wallpaper's id, then passes the wallpaper to the adapter's click
 * listener. A fast repeat tap does neither.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ClickUtils;

final class WallpaperCategoryItemClickListener implements View.OnClickListener {
    private final WallpaperCategoryAdapter adapter;
    private final Wallpaper wallpaper;

    WallpaperCategoryItemClickListener(WallpaperCategoryAdapter adapter, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        } else {
            DownloadService.start(adapter.context, "https://www.wallpapers.example/api/v2/wallpapers/" + wallpaper.id + "/views/");
            adapter.clickListener.onItemClick(wallpaper);
        }
    }
}
