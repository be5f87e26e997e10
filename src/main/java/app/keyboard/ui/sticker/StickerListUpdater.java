package app.keyboard.ui.sticker;

import android.os.Build;

final class StickerListUpdater
    implements Runnable
{
    private final StickerCategoryFragment fragment;
    private final boolean loadingMore;

    @Override
    public final void run()
    {
        StickerCategoryFragment stickercategoryfragment = fragment;
        if(!loadingMore)
        {
            StickerCategoryAdapter stickercategoryadapter = stickercategoryfragment.adapter;
            synchronized(stickercategoryadapter.items)
            {
                if(Build.VERSION.SDK_INT >= 21 && stickercategoryadapter.items.isEmpty())
                {
                    StickerListItem stickerlistitem = new StickerListItem();
                    stickerlistitem.type = 7;
                    stickercategoryadapter.items.add(stickerlistitem);
                }
            }
        } else
        {
            StickerCategoryAdapter stickercategoryadapter1 = stickercategoryfragment.adapter;
            if(stickercategoryadapter1.loadErrorHolder != null)
                stickercategoryadapter1.loadErrorHolder.animationView.cancelAnimation();
        }
        stickercategoryfragment.adapter.notifyDataSetChanged();
    }

    StickerListUpdater(StickerCategoryFragment stickercategoryfragment, boolean flag)
    {
        fragment = stickercategoryfragment;
        loadingMore = flag;
    }
}
