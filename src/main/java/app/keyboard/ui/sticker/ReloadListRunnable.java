/*
 * recyclerView is looked up on the activity at run time, so it must be set by then; each run
 * triggers a full reload.
 */
package app.keyboard.ui.sticker;

/**
 * Reloads the author activity's list when it is posted or run.
 */
final class ReloadListRunnable implements Runnable {

    private final StickerAuthorActivity activity;

    @Override
    public final void run() {
        activity.recyclerView.reload();
    }

    ReloadListRunnable(StickerAuthorActivity activity) {
        this.activity = activity;
    }
}
