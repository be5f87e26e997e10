package app.keyboard.ui.theme;

final class LoadCategoryRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    LoadCategoryRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThemeCategoryActivity.loadCategories(this.activity);
    }
}
