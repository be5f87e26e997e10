/*
 * Calls selectTab with the activity's current tab index and false, so the tab already in place is
 * selected again when this runs.
 */
package app.keyboard.ui;

final class MainTabReselectRunnable implements Runnable {
    final MainActivityTwo activity;

    MainTabReselectRunnable(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectTab(activity.getCurrentTabIndex(), false);
    }
}
