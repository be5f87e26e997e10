/*
 * Forwards download button clicks to the detail activity only while the sticker is not yet
 * downloaded; once DownloadCompleteListener sets downloaded to true, clicks are ignored.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class DownloadButtonClickListener implements View.OnClickListener {
    private final StickerDetailActivity activity;

    @Override
    public final void onClick(View view) {
        StickerDetailActivity stickerDetailActivity = activity;
        if (!stickerDetailActivity.downloaded) {
            stickerDetailActivity.onDownloadButtonClick();
        }
    }

    DownloadButtonClickListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
