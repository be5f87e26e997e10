/*
 * Long-press handler for sticker items: unless the owning activity's mode is already 1, it
 * switches the activity into select mode, and it always consumes the event.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerItemLongClickListener implements View.OnLongClickListener {

    final StickerAddActivity.StickerItemAdapter adapter;

    StickerItemLongClickListener(StickerAddActivity.StickerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.activity.mode != 1) {
            adapter.activity.enterSelectMode();
        }

        return true;
    }
}
