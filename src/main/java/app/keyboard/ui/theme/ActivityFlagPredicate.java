/*
 * RxJava filter that passes each Long tick only while the activity's isAlive flag is true,
 * ignoring the tick's value.
 */
package app.keyboard.ui.theme;

final class ActivityFlagPredicate implements io.reactivex.functions.Predicate<Long> {
    final ThemeCategoryActivity activity;

    ActivityFlagPredicate(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Long tick) throws Exception {
        return this.activity.isAlive;
    }
}
