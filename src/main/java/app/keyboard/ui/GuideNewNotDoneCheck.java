/*
 * RxJava predicate that lets a tick through only while the activity's stopped flag is false; the
 * tick value itself is ignored.
 */
package app.keyboard.ui;

final class GuideNewNotDoneCheck implements io.reactivex.functions.Predicate<Long> {
    final GuideNewActivity activity;

    GuideNewNotDoneCheck(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final boolean test(Long tick) throws Exception {
        return !this.activity.stopped;
    }
}
