package app.keyboard.ui.theme;

final class ThemeCategoryActivityTask implements Runnable {

    final ThemeCategoryActivity activity;

    ThemeCategoryActivityTask(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.flyStarAlongPath(this.activity.createStarView(), true);
    }
}
