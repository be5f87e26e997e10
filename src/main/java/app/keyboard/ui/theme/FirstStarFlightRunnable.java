/*
 * Runnable that creates a new star view and sends it along the activity's flight path with the
 * flag set to false.
 */
package app.keyboard.ui.theme;

final class FirstStarFlightRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    FirstStarFlightRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.flyStarAlongPath(activity.createStarView(), false);
    }
}
