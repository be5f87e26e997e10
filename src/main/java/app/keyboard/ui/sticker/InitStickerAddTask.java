/*
 * Builds the add-sticker adapter on whichever thread runs this task, then posts
 * AttachStickerAddAdapterTask to the UI thread to bind it.
 */
package app.keyboard.ui.sticker;

final class InitStickerAddTask implements Runnable {
    private final StickerAddActivity activity;

    InitStickerAddTask(StickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter = activity.new StickerItemAdapter(activity);
        activity.runOnUiThread(new AttachStickerAddAdapterTask(activity));
    }
}
