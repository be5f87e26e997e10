/*
 * Runs after a sticker download finishes. If the sticker id is saved to the user's stickers, the
 * detail screen switches to its downloaded look, pending tab and page are both set to 1, and the
 * keyboard is shown one second later.
 */
package app.keyboard.ui.sticker;

import app.keyboard.R;

import android.support.v4.content.ContextCompat;

import com.android.inputmethod.common.listener.CompletionListener;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.utils.ContextUtils;

final class DownloadCompleteListener implements CompletionListener {
    private final StickerDetailActivity activity;

    @Override
    public final void onComplete() {
        StickerDetailActivity stickerDetailActivity = activity;
        // When saving fails nothing changes, so downloaded stays false and the download button
        // still accepts clicks.
        if (StickerHelper.saveToUserStickers(stickerDetailActivity.sticker.getId())) {
            stickerDetailActivity.downloaded = true;
            stickerDetailActivity.downloadIcon.setImageDrawable(ContextCompat.getDrawable(stickerDetailActivity, R.drawable.sticker_detail_downloaded));
            stickerDetailActivity.downloadText.setText(R.string.sticker_delete_button_string);
            stickerDetailActivity.downloadText.setBackground(stickerDetailActivity.getResources().getDrawable(R.drawable.sticker_delete_button_bg));
            ImageQueue.setDownloaded(true);
            StickerHelper.downloadSticker(stickerDetailActivity, stickerDetailActivity.sticker.getId());
            stickerDetailActivity.getApplicationContext();
            ContextUtils.setPendingTab(1);
            stickerDetailActivity.getApplicationContext();
            ContextUtils.setPendingPage(1);
            // ShowKeyboardRunnable later sends message 1 after 500 ms, which MessageHandler
            // handles by calling openPendingPage, so the page is requested about 1000 + 500 = 1500
            // ms after completion.
            stickerDetailActivity.handler.postDelayed(new ShowKeyboardRunnable(stickerDetailActivity), 1000L);
        }
    }

    DownloadCompleteListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
