package app.keyboard.ui.sticker;

/**
 * Reloads the author activity's list when it is posted or run.
 */
final class StickerAuthorRunner implements Runnable {

    private final StickerAuthorActivity activity;

    @Override
    public final void run() {
        activity.recyclerView.reload();
    }

    StickerAuthorRunner(StickerAuthorActivity activity) {
        this.activity = activity;
    }
}
