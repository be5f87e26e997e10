package app.keyboard.ui.theme;

final class ReloadCategoryRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    ReloadCategoryRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThemeCategoryActivity activity = this.activity;
        activity.flyStarAlongPath(activity.createStarView(), false);
    }
}
