/*
 * Retry button in the category list footer. Unless ClickUtils flags a fast repeat for this view
 * id, it asks the adapter's click listener to retry loading.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class WallpaperCategoryFooterClickListener implements View.OnClickListener {
    private final WallpaperCategoryAdapter adapter;

    WallpaperCategoryFooterClickListener(WallpaperCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        } else {
            adapter.clickListener.onRetry();
        }
    }
}
