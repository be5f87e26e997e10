/*
 * Updates the category list after a load attempt: on failure it may add a single type-7 item, on
 * success it stops the load-error animation if a holder exists, and in both cases it notifies the
 * adapter.
 */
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
            StickerCategoryAdapter adapter = fragment.adapter;
            // Locks the items list so the emptiness check and the add happen together relative to
            // other code synchronized on it.
            synchronized(adapter.items)
            {
                // Only on API 21 or later and only for an empty list, so a failure after items
                // have loaded keeps them and never adds a second type-7 item.
                if(Build.VERSION.SDK_INT >= 21 && adapter.items.isEmpty())
                {
                    StickerListItem errorItem = new StickerListItem();
                    errorItem.type = 7;
                    adapter.items.add(errorItem);
                }
            }
        } else
        {
            StickerCategoryAdapter adapter = fragment.adapter;
            if(adapter.loadErrorHolder != null)
                adapter.loadErrorHolder.animationView.cancelAnimation();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    StickerListUpdater(StickerCategoryFragment fragment, boolean success)
    {
        this.fragment = fragment;
        this.success = success;
    }
}
