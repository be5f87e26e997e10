/*
 * Pull-to-refresh handler. It reloads data only when the fragment is on page 1. On any other page
 * it just finishes the refresh, so the indicator does not stay up.
 */
package app.keyboard.ui.sticker;

final class StickerRefreshListener
    implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout)
    {
        if(fragment.pageNumber == 1)
            fragment.refreshData();
        else
            fragment.refreshLayout.finishRefresh();
    }

    StickerRefreshListener(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
}
