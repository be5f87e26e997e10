package app.keyboard.ui.theme;

/**
 * Each run starts one more star flight with a newly created star view.
 */
final class ThemeReloadRunnable implements Runnable {
  final ThemeCategoryActivity activity;

  ThemeReloadRunnable(ThemeCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.flyStarAlongPath(activity.createStarView(), false);
  }
}
