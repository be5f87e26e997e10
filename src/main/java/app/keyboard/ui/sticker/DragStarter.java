/*
 * Forwards a drag request from a local-sticker row to the fragment's ItemTouchHelper, which
 * AttachAdapterTask sets before it installs this listener.
 */
package app.keyboard.ui.sticker;

import app.keyboard.ui.sticker.helper.StartDragListener;

import android.support.v7.widget.RecyclerView;

final class DragStarter implements StartDragListener {
    private final LocalStickerFragment fragment;

    DragStarter(LocalStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        fragment.itemTouchHelper.startDrag(viewHolder);
    }
}
