/*
 * Routes messages on the Looper of the thread that created it: what 446 calls checkImeEnabled, 447
 * calls checkImeSelected, and any other code is ignored.
 */
package app.keyboard.ui;

import android.os.Handler;
import android.os.Message;

final class GuideThemeMessageHandler extends Handler {
    final GuideThemeActivity activity;

    GuideThemeMessageHandler(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 446:
                this.activity.checkImeEnabled();
                return;
            case 447:
                this.activity.checkImeSelected();
                return;
            default:
                return;
        }
    }
}
