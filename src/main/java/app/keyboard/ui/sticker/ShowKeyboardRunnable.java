/*
 * Opens the detail activity's text input: clears it, makes it focusable and focused, shows its
 * layout, forces the soft keyboard up, then schedules message 1 half a second later.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    private final StickerDetailActivity activity;

    @Override
    public final void run() {
        StickerDetailActivity stickerDetailActivity = activity;
        stickerDetailActivity.inputText.setText(null);
        stickerDetailActivity.inputText.setFocusable(true);
        stickerDetailActivity.inputText.setFocusableInTouchMode(true);
        // Focusability is granted before requestFocus and showSoftInput, since the keyboard
        // attaches to the field that holds focus.
        stickerDetailActivity.inputText.requestFocus();
        stickerDetailActivity.inputTextLayout.setVisibility(View.VISIBLE);
        stickerDetailActivity.inputMethodManager.showSoftInput(stickerDetailActivity.inputText, InputMethodManager.SHOW_FORCED);
        stickerDetailActivity.handler.sendEmptyMessageDelayed(1, 500L);
    }

    ShowKeyboardRunnable(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
