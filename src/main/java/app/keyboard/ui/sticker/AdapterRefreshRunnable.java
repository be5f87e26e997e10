/*
 * Updates the sticker fragment's adapter after a load attempt and then refreshes the list. On
 * failure it adds one placeholder item of type 7 if the list is empty; on success it stops the
 * error holder's animation.
 */
package app.keyboard.ui.sticker;

import android.os.Build;

final class AdapterRefreshRunnable implements Runnable {
    private final StickerFragment fragment;
    private final boolean success;

    @Override
    public final void run() {
        StickerFragment stickerFragment = fragment;
        if (!success) {
            StickerAdapter stickerAdapter = stickerFragment.adapter;
            if (Build.VERSION.SDK_INT >= 21) {
                // The lock on the item list keeps the empty check and the add together against
                // other code locking the same list; only SDK 21 and up get the placeholder.
                synchronized (stickerAdapter.items) {
                    if (stickerAdapter.items.isEmpty()) {
                        StickerListItem stickerListItem = new StickerListItem();
                        stickerListItem.type = 7;
                        stickerAdapter.items.add(stickerListItem);
                    }
                }
            }
        } else {
            StickerAdapter stickerAdapter2 = stickerFragment.adapter;
            if (stickerAdapter2.loadErrorViewHolder != null) {
                stickerAdapter2.loadErrorViewHolder.animationView.cancelAnimation();
            }
        }
        // Runs in both cases so the list redraws with the placeholder or the new state.
        stickerFragment.adapter.notifyDataSetChanged();
    }

    AdapterRefreshRunnable(StickerFragment stickerFragment, boolean success) {
        this.fragment = stickerFragment;
        this.success = success;
    }
}
