package app.keyboard.ui.theme;

final class ActivityFlagPredicate implements io.reactivex.b.h<Long> {
    final ThemeCategoryActivity activity;

    ActivityFlagPredicate(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a() throws Exception {
        return this.activity.isAlive;
    }
}
