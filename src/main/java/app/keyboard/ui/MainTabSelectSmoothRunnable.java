/*
 * Calls selectTab with the activity's current tab index and true; MainTabSelectRunnable makes the
 * same call with false.
 */
package app.keyboard.ui;

final class MainTabSelectSmoothRunnable implements Runnable {
    final MainActivityTwo activity;

    MainTabSelectSmoothRunnable(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectTab(activity.getCurrentTabIndex(), true);
    }
}
