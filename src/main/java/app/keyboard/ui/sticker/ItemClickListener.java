package app.keyboard.ui.sticker;

import android.view.View;

/**
 * 本地表情适配器项目点击事件监听器
 */
final class ItemClickListener implements View.OnClickListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final int position;

    ItemClickListener(LocalStickerFragment.LocalStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps open the detail page only outside edit mode 1. position is the one given when this
        // listener was created.
        if (adapter.fragment.editMode != 1) {
            StickerHelper.openStickerDetail(adapter.fragment.getActivity(),
                    adapter.readStickerModel(adapter.files.get(position)));
        }
    }
}
