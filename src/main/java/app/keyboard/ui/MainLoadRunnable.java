/*
 * Only calls the activity's initData, so data loading can be posted or scheduled as a Runnable.
 */
package app.keyboard.ui;

final class MainLoadRunnable implements Runnable {
    final MainActivityTwo activity;

    MainLoadRunnable(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
