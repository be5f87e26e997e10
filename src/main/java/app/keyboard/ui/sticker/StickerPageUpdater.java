package app.keyboard.ui.sticker;

final class StickerPageUpdater
    implements Runnable
{
    private final StickerCategoryFragment fragment;
    private final boolean reset;
    private final boolean showEmpty;

    @Override
    public final void run()
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        boolean flag = reset;
        boolean flag1 = showEmpty;
        if(stickercategoryfragment.pageNumber <= 2)
            stickercategoryfragment.refreshLayout.finishRefresh();
        if(flag)
            stickercategoryfragment.refreshLayout.finishLoadMoreWithNoMoreData();
        stickercategoryfragment.refreshLayout.finishLoadMore(flag1);
        stickercategoryfragment.adapter.notifyDataSetChanged();
    }

    StickerPageUpdater(StickerCategoryFragment stickercategoryfragment, boolean flag, boolean flag1)
    {
        fragment = stickercategoryfragment;
        reset = flag;
        showEmpty = flag1;
    }
}
