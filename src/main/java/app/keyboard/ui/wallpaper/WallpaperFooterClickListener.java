/*
 * Footer button handler for the main wallpaper list. Unless ClickUtils flags a fast repeat for
 * this view id, it calls the adapter listener's onMoreClick.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class WallpaperFooterClickListener implements View.OnClickListener {
    private final WallpaperAdapter adapter;

    WallpaperFooterClickListener(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        } else {
            adapter.listener.onMoreClick();
        }
    }
}
