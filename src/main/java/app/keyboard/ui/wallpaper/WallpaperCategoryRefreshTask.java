package app.keyboard.ui.wallpaper;

final class WallpaperCategoryRefreshTask implements Runnable {
    private final WallpaperCategoryFragment fragment;
    private final boolean refresh;
    private final boolean noMoreData;

    WallpaperCategoryRefreshTask(WallpaperCategoryFragment fragment, boolean refresh, boolean noMoreData) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.noMoreData = noMoreData;
    }

    @Override
    public final void run() {
        WallpaperCategoryFragment fragment = this.fragment;
        boolean refresh = this.refresh;
        boolean noMoreData = this.noMoreData;
        if (fragment.pageNumber <= 2) {
            fragment.refreshLayout.finishRefresh();
        }
        if (refresh) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        fragment.refreshLayout.finishLoadMore(noMoreData);
        fragment.adapter.notifyDataSetChanged();
    }
}
