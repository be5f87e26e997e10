/*
 * Forwards a drag request from an add-screen row to the activity's ItemTouchHelper, which
 * AttachStickerAddAdapterTask stores before it installs this listener.
 */
package app.keyboard.ui.sticker;

import app.keyboard.ui.sticker.helper.StartDragListener;

import android.support.v7.widget.RecyclerView;

final class StickerAddDragStarter implements StartDragListener {
    private final StickerAddActivity activity;

    StickerAddDragStarter(StickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        activity.itemTouchHelper.startDrag(viewHolder);
    }
}
