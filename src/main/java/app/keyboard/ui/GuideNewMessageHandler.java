/*
 * Routes both codes to a single enabled check, which runs on the main thread.
 */
package app.keyboard.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Message 1 (the timer) and 446 (the settings changed) both check whether the keyboard is enabled.
final class GuideNewMessageHandler extends Handler {
    private final GuideNewActivity activity;

    GuideNewMessageHandler(GuideNewActivity activity) {
        // Bound to the main looper whatever thread creates it; other message codes are ignored.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 || message.what == 446) {
            new GuideNewEnabledCheckRunnable(activity).run();
        }
    }
}
