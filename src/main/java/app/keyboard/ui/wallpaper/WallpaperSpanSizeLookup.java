/*
 * Maps each category list position to a column span by view type. Type 6 gets 2, types 2 and 5 get
 * 1, and every other type gets 0.
 */
package app.keyboard.ui.wallpaper;

import android.support.v7.widget.GridLayoutManager;

final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperCategoryFragment fragment;

    WallpaperSpanSizeLookup(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final int getSpanSize(int position) {
        int viewType = fragment.adapter.getItemViewType(position);
        switch (viewType) {
            case 6:
                return 2;
            case 2:
            case 5:
                return 1;
            default:
                return 0;
        }
    }
}
