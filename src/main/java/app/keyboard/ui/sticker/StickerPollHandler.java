/*
 * Reacts only to messages whose what is 1 by calling ContextUtils.openPendingPage; other messages
 * get only the default Handler processing.
 */
package app.keyboard.ui.sticker;

import android.os.Handler;
import android.os.Message;

import com.android.inputmethod.common.utils.ContextUtils;

final class StickerPollHandler extends Handler
{
    final StickerCategoryFragment fragment;

    StickerPollHandler(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if(message.what == 1)
            ContextUtils.openPendingPage();
    }
}
