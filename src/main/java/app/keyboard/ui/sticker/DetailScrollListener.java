/*
 * Scroll listener for the detail activity whose hide callback does nothing, so a hiding scroll
 * causes no change on screen.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.HidingScrollListener;

final class DetailScrollListener extends HidingScrollListener {
    final StickerDetailActivity activity;

    @Override
    public final void onHide() {
    }

    DetailScrollListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
