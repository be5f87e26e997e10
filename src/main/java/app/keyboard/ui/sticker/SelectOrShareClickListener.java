/*
 * A listener is built for each bound cell and holds the adapter, that cell's file item and its
 * holder. The mode is read through adapter.activity on every click, not when the listener is
 * built. So a listener bound in one mode acts by the mode in force at the moment of the tap.
 */
package app.keyboard.ui.sticker;

import android.view.View;

/**
 * Tap handler for a sticker cell; its behaviour depends on the activity's mode.
 */
final class SelectOrShareClickListener implements View.OnClickListener {

    final StickerAddActivity.StickerItemAdapter adapter;
    /**
     * This is the same object as in the adapter's list, so flipping selected here changes what the
     * delete dialog later collects.
     */
    final StickerFileItem item;
    final StickerAddActivity.StickerItemAdapter.StickerViewHolder holder;

    SelectOrShareClickListener(StickerAddActivity.StickerItemAdapter adapter, StickerFileItem item,
            StickerAddActivity.StickerItemAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // In mode 1, a tap toggles selection and redraws only this cell; in any other mode, it
        // shares the file.
        if (adapter.activity.mode == 1) {
            // 切换选中状态
            item.selected = !item.selected;
            // Reads the position at click time, so the right cell is redrawn even after items have
            // shifted since binding.
            adapter.notifyItemChanged(holder.getAdapterPosition());
        } else {
            // 分享
            new StickerShareDialog(adapter.activity, item.file).show();
        }
    }
}
