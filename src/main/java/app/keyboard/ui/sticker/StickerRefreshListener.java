package app.keyboard.ui.sticker;

final class StickerRefreshListener
    implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout)
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        if(stickercategoryfragment.pageNumber == 1)
            stickercategoryfragment.refreshData();
        else
            stickercategoryfragment.refreshLayout.finishRefresh();
    }

    StickerRefreshListener(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }
}
