/*
 * On the add-sticker screen, a touch-down on the row's view starts dragging that item at once
 * through the adapter's drag listener, if one is set. It returns false so the touch still reaches
 * the view's other handlers.
 */
package app.keyboard.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

/**
 * 本地表情项目的触摸事件监听器
 */
final class StickerAddTouchListener implements View.OnTouchListener {

    private final StickerAddActivity.StickerItemAdapter adapter;
    private final StickerAddActivity.StickerItemAdapter.StickerViewHolder item;

    StickerAddTouchListener(StickerAddActivity.StickerItemAdapter adapter, StickerAddActivity.StickerItemAdapter.StickerViewHolder item) {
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
