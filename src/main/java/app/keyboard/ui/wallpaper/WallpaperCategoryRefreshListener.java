/*
 * Pull-to-refresh handler for a category fragment. It refetches only while the fragment's
 * pageNumber is still 1. On any other page it just ends the refresh animation, with no request.
 */
package app.keyboard.ui.wallpaper;

final class WallpaperCategoryRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final WallpaperCategoryFragment fragment;

    WallpaperCategoryRefreshListener(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        if (fragment.pageNumber == 1) {
            fragment.fetchWallpapers();
        } else {
            fragment.refreshLayout.finishRefresh();
        }
    }
}
