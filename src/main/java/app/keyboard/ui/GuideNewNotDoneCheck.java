package app.keyboard.ui;

final class GuideNewNotDoneCheck implements io.reactivex.b.h<Long> {
    final GuideNewActivity activity;

    GuideNewNotDoneCheck(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final boolean a() throws Exception {
        return this.activity.stopped ^ true;
    }
}
