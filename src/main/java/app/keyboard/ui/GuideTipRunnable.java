package app.keyboard.ui;

import a.keyboard.R;

final class GuideTipRunnable implements Runnable {

    GuideTipRunnable(GuideActivity1 guideActivity, boolean visible) {
        this.guide = guideActivity;
        this.visible = visible;
    }
    
    private final GuideActivity1 guide;
    
    private final boolean visible;

    @Override public final void run() {
        GuideActivity1 activity = guide;
        boolean visible = this.visible;
        if (visible) {
            activity.showStepTip(visible, activity.getResources().getString(R.string.step2_text));
        } else {
            activity.showStepTip(visible, activity.getResources().getString(R.string.step1_text));
        }
    }
}
