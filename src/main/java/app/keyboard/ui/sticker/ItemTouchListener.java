/*
 * Starts a drag as soon as a finger touches down on the row's view, through the adapter's drag
 * listener when one is set. Returning false leaves the touch event for the view's other handlers.
 */
package app.keyboard.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * 本地表情列表的项目触摸事件监听器
 */
final class ItemTouchListener implements View.OnTouchListener {
    private final LocalStickerFragment.LocalStickerAdapter adapter;
    private final LocalStickerFragment.LocalStickerViewHolder item;

    ItemTouchListener(LocalStickerFragment.LocalStickerAdapter adapter, LocalStickerFragment.LocalStickerViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (adapter.dragListener != null) {
                adapter.dragListener.onStartDrag(item);
            }
        }
        return false;
    }
}
