/*
 * Forwards every tap on the download text to the detail activity's onDownloadButtonClick,
 * whichever view was tapped.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class DownloadTextClickListener implements View.OnClickListener {
    private final StickerDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onDownloadButtonClick();
    }

    DownloadTextClickListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
