/*
 * Does the same binding for the add-sticker screen, posted to the UI thread by InitStickerAddTask
 * once the activity's adapter exists. It sets the adapter on the activity's list and stores a new
 * ItemTouchHelper on the activity. Adapter drag requests then reach that helper through
 * StickerAddDragStarter.
 */
package app.keyboard.ui.sticker;

import app.keyboard.ui.sticker.helper.SimpleItemTouchHelperCallback;

import android.support.v7.widget.helper.ItemTouchHelper;

final class AttachStickerAddAdapterTask implements Runnable {
    private final StickerAddActivity activity;

    AttachStickerAddAdapterTask(StickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recyclerView.setAdapter(activity.adapter);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback
                (activity.adapter);
        activity.itemTouchHelper = new ItemTouchHelper(callback);
        activity.itemTouchHelper.attachToRecyclerView(activity.recyclerView);
        activity.adapter.setOnStartDragListener(new StickerAddDragStarter(activity));
    }
}
