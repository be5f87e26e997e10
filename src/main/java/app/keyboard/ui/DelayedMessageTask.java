/*
 * Runs on the Timer's background thread and hands control to the activity's timerHandler, which
 * then handles message 1 on that handler's own Looper thread.
 */
package app.keyboard.ui;

import java.util.TimerTask;

// Sends message 1 to the activity's timer handler.
final class DelayedMessageTask extends TimerTask {
    final GuideNewActivity activity;

    DelayedMessageTask(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void run() {
        this.activity.timerHandler.sendEmptyMessage(1);
    }
}
