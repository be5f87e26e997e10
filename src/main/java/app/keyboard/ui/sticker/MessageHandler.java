/*
 * Handler for the detail activity that reacts only to messages whose what equals 1, by opening the
 * pending page held in ContextUtils; all other messages are ignored.
 */
package app.keyboard.ui.sticker;

import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.common.utils.ContextUtils;

final class MessageHandler extends Handler {
    final StickerDetailActivity activity;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            ContextUtils.openPendingPage();
        }
    }

    MessageHandler(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
