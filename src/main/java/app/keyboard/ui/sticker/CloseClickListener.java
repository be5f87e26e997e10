package app.keyboard.ui.sticker;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final StickerDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onDownloadButtonClick();
    }

    CloseClickListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
