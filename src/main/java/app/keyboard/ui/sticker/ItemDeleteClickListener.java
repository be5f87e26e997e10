/*
 * Delete-button handler for a local-sticker row. It passes the fragment and the row's position to
 * LocalStickerFragment.showDeleteDialog, reading the position at click time so earlier drag
 * reorders are respected.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 本地表情列表项目上的删除按钮点击事件监听器
 */
final class ItemDeleteClickListener implements View.OnClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    ItemDeleteClickListener(LocalStickerFragment.LocalStickerAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LocalStickerFragment.showDeleteDialog(adapter.fragment, holder.getAdapterPosition());
    }
}
