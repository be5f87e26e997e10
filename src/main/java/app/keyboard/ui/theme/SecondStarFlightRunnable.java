/*
 * Passes false as the flight flag, as the first flight runnable does, while the third flight
 * runnable passes true.
 */
package app.keyboard.ui.theme;

/**
 * Each run starts one more star flight with a newly created star view.
 */
final class SecondStarFlightRunnable implements Runnable {
  final ThemeCategoryActivity activity;

  SecondStarFlightRunnable(ThemeCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.flyStarAlongPath(activity.createStarView(), false);
  }
}
