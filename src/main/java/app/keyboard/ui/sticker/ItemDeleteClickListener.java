package app.keyboard.ui.sticker;

import android.view.View;

/**
 * 本地表情列表项目上的删除按钮点击事件监听器
 */
final class ItemDeleteClickListener implements View.OnClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final int position;

    ItemDeleteClickListener(LocalStickerFragment.LocalStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Deletion is left to the fragment's confirmation step; nothing is removed here.
        LocalStickerFragment.showDeleteDialog(adapter.fragment, position);
    }
}
