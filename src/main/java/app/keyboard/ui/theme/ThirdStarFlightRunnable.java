/*
 * Runnable that flies a newly created star with the flag set to true, whereas the first and second
 * flight runnables pass false.
 */
package app.keyboard.ui.theme;

final class ThirdStarFlightRunnable implements Runnable {

    final ThemeCategoryActivity activity;

    ThirdStarFlightRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.flyStarAlongPath(this.activity.createStarView(), true);
    }
}
