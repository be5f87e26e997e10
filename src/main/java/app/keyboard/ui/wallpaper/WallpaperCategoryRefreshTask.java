/*
 * Closes out a category load on whichever thread runs it. It ends pull-to-refresh while pageNumber
 * is at most 2 and marks the list exhausted when noMoreData is set. It then finishes load-more
 * with the success flag and redraws the adapter.
 */
package app.keyboard.ui.wallpaper;

final class WallpaperCategoryRefreshTask implements Runnable {
    private final WallpaperCategoryFragment fragment;
    private final boolean noMoreData;
    private final boolean success;

    WallpaperCategoryRefreshTask(WallpaperCategoryFragment fragment, boolean noMoreData, boolean success) {
        this.fragment = fragment;
        this.noMoreData = noMoreData;
        this.success = success;
    }

    @Override
    public final void run() {
        if (fragment.pageNumber <= 2) {
            fragment.refreshLayout.finishRefresh();
        }
        if (noMoreData) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        fragment.refreshLayout.finishLoadMore(success);
        fragment.adapter.notifyDataSetChanged();
    }
}
