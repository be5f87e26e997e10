package app.keyboard.ui.sticker;

final class StickerLoadMoreListener
    implements com.scwang.smartrefresh.layout.b.d
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void i_()
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        if(stickercategoryfragment.pageNumber == 1)
            stickercategoryfragment.refreshData();
        else
            stickercategoryfragment.refreshLayout.j();
    }

    StickerLoadMoreListener(StickerCategoryFragment stickercategoryfragment)
    {
        fragment = stickercategoryfragment;
    }
}
