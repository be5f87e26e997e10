/*
 * Span rule for the wallpaper grid. Type 2 gets one span, and every other type, including unknown
 * ones, gets two, so no position ever gets zero.
 */
package app.keyboard.ui.wallpaper;

import android.support.v7.widget.GridLayoutManager;

final class WallpaperSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final WallpaperFragment fragment;

    WallpaperSpanLookup(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // category tiles take one column; the banner, the title and the error row take the row
        return fragment.adapter.getItemViewType(position) == 2 ? 1 : 2;
    }
}
