/*
 * Runs the activity's initData, sets StateUtils state to 1, then schedules
 * MainActivityTwo.onDelayed on the activity's handler one second later.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.utils.StateUtils;

final class MainInitRunnable implements Runnable {
    private final MainActivityTwo activity;

    MainInitRunnable(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData();
        activity.getApplicationContext();
        StateUtils.setState(1);
        activity.handler.postDelayed(MainActivityTwo::onDelayed, 1_000);
    }
}
