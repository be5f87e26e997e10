/*
 * Empties the detail activity's input field on click; a TextView treats null text as the empty
 * string.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final StickerDetailActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.inputText.setText(null);
    }

    ClearTextClickListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
