/*
 * Turns content change notifications into one debounced message on the activity's messageHandler.
 */
package app.keyboard.ui;

import android.database.ContentObserver;

// Schedules message 446 shortly after the observed content changes.
final class GuideNewSettingsObserver extends ContentObserver {
    final GuideNewActivity activity;

    @Override
    public final boolean deliverSelfNotifications() {
        // Returning false means changes this observer triggers itself are not reported back to it.
        return false;
    }

    GuideNewSettingsObserver(GuideNewActivity guideNewActivity) {
        super(null);
        this.activity = guideNewActivity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing any pending 446 first collapses a burst of changes within 50 ms into a single
        // message.
        this.activity.messageHandler.removeMessages(446);
        this.activity.messageHandler.sendMessageDelayed(this.activity.messageHandler.obtainMessage(446), 50);
    }
}
