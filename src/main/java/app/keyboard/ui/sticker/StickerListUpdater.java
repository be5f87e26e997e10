package app.keyboard.ui.sticker;

import android.os.Build;

final class StickerListUpdater
    implements Runnable
{
    private final StickerCategoryFragment fragment;
    private final boolean success;

    @Override
    public final void run()
    {
        if(!success)
        {
            StickerCategoryAdapter stickercategoryadapter = fragment.adapter;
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
            StickerCategoryAdapter stickercategoryadapter1 = fragment.adapter;
            if(stickercategoryadapter1.loadErrorHolder != null)
                stickercategoryadapter1.loadErrorHolder.animationView.cancelAnimation();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    StickerListUpdater(StickerCategoryFragment fragment, boolean success)
    {
        this.fragment = fragment;
        this.success = success;
    }
}
