package app.keyboard.ui.sticker;

import android.view.View;

final class KeyboardVisibilityListener implements View.OnLayoutChangeListener {
    final StickerDetailActivity activity;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Hide the input only when the layout grew by more than the threshold, i.e. the soft keyboard closed.
        if ((oldBottom != 0 && bottom != 0 && oldBottom - bottom > this.activity.thumbWidth) || oldBottom == 0 || bottom == 0 || bottom - oldBottom <= this.activity.thumbWidth) {
            return;
        }
        this.activity.hideInputText();
    }

    KeyboardVisibilityListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
