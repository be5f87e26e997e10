/*
 * Closes the category screen's refresh and load-more states after a fetch and redraws the list,
 * using the fragment's page counter and the flags given at construction.
 */
package app.keyboard.ui.theme;

final class ThemeCategoryRefreshUiTask implements Runnable {

    private final ThemeCategoryFragment fragment;
    private final boolean noMoreData;
    private final boolean success;

    ThemeCategoryRefreshUiTask(ThemeCategoryFragment fragment, boolean noMoreData, boolean success) {
        this.fragment = fragment;
        this.noMoreData = noMoreData;
        this.success = success;
    }

    @Override
    public final void run() {
        // The refresh indicator is closed only while the page counter is at most 2; past that,
        // only load-more is finished.
        if (fragment.page <= 2) {
            fragment.refreshLayout.finishRefresh();
        }
        // When there is no more data, load-more is marked finished with no further pages before
        // the ordinary finish below.
        if (noMoreData) {
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // finishLoadMore runs on every call, taking success as its result flag.
        fragment.refreshLayout.finishLoadMore(success);
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
