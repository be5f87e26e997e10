/*
 * Ends the refresh layout's loading indicators after a page load and refreshes the list.
 */
package app.keyboard.ui.sticker;

final class StickerPageUpdater
    implements Runnable
{
    private final StickerCategoryFragment fragment;
    private final boolean noMoreData;
    private final boolean success;

    @Override
    public final void run()
    {
        // The pull-to-refresh indicator is finished only while pageNumber is 2 or less; later
        // pages end only load-more.
        if(fragment.pageNumber <= 2)
            fragment.refreshLayout.finishRefresh();
        if(noMoreData)
            fragment.refreshLayout.finishLoadMoreWithNoMoreData();
        // Runs even after the no-more-data call, reporting whether this page loaded.
        fragment.refreshLayout.finishLoadMore(success);
        fragment.adapter.notifyDataSetChanged();
    }

    StickerPageUpdater(StickerCategoryFragment fragment, boolean noMoreData, boolean success)
    {
        this.fragment = fragment;
        this.noMoreData = noMoreData;
        this.success = success;
    }
}
