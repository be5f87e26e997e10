/*
 * Opens the detail page for a tapped local-sticker row, building its model from the adapter's file
 * at that row. The position is read when the tap happens, not when the row is bound, so rows moved
 * by dragging still open their current sticker.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 本地表情适配器项目点击事件监听器
 */
final class ItemClickListener implements View.OnClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    ItemClickListener(LocalStickerFragment.LocalStickerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps open the detail page only outside edit mode 1, for the row's current position.
        if (adapter.fragment.editMode != 1) {
            StickerHelper.openStickerDetail(adapter.fragment.getActivity(),
                    adapter.readStickerModel(adapter.files.get(holder.getAdapterPosition())));
        }
    }
}
