/*
 * Wrapper that lets the static startStarFlights be posted, together with its activity, to run
 * later.
 */
package app.keyboard.ui.theme;

final class StarFlightsRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    StarFlightsRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThemeCategoryActivity.startStarFlights(this.activity);
    }
}
