package app.keyboard.ui.theme;

final class ThemeCategoryRefreshUiTask implements Runnable {

    private final ThemeCategoryFragment fragment;
    private final boolean showHeader;
    private final boolean hasMore;

    ThemeCategoryRefreshUiTask(ThemeCategoryFragment fragment, boolean showHeader, boolean hasMore) {
        this.fragment = fragment;
        this.showHeader = showHeader;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        if (fragment.page <= 2) {
            fragment.refreshLayout.finishRefresh();
        }
        if (showHeader) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        fragment.refreshLayout.finishLoadMore(hasMore);
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
