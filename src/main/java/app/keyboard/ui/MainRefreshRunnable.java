/*
 * Calls the static MainActivityTwo.refreshTabs with its activity, so a tab refresh can be posted
 * as a Runnable.
 */
package app.keyboard.ui;

final class MainRefreshRunnable implements Runnable {
    final MainActivityTwo activity;

    MainRefreshRunnable(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivityTwo.refreshTabs(activity);
    }
}
