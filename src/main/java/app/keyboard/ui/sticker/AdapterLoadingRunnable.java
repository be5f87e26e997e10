/*
 * Asks the fragment adapter's load-error view holder to schedule a retry, and does nothing when no
 * such holder is currently set.
 */
package app.keyboard.ui.sticker;

final class AdapterLoadingRunnable implements Runnable {
    private final StickerFragment fragment;

    @Override
    public final void run() {
        StickerAdapter stickerAdapter = this.fragment.adapter;
        if (stickerAdapter.loadErrorViewHolder != null) {
            stickerAdapter.loadErrorViewHolder.scheduleRetry();
        }
    }

    AdapterLoadingRunnable(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
