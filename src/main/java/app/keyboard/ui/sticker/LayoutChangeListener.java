/*
 * Compares each layout's bottom edge with the previous one and hides the input panel on a large
 * growth.
 */
package app.keyboard.ui.sticker;

import android.view.View;

/**
 * Hides the "try it" box when the page's root grows by more than a quarter of the screen width,
 * that is when the soft keyboard has closed.
 */
final class LayoutChangeListener implements View.OnLayoutChangeListener {
    final StickerCategoryActivity activity;

    LayoutChangeListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms mean no earlier layout. Example: 1200 to 1900 with columnWidth 270 grows by
        // 700, so it hides; a shrink never does.
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.columnWidth) {
            activity.hideInputPanel();
        }
    }
}
