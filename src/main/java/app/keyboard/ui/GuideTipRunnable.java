/*
 * Shows the guide's tip dialog with the step-two text when visible is true and with the step-one
 * text otherwise. The same flag is passed on to showTipDialog.
 */
package app.keyboard.ui;

import a.keyboard.R;

final class GuideTipRunnable implements Runnable {

    GuideTipRunnable(GuideThemeActivity guideActivity, boolean visible) {
        this.guide = guideActivity;
        this.visible = visible;
    }
    
    private final GuideThemeActivity guide;
    
    private final boolean visible;

    @Override public final void run() {
        GuideThemeActivity activity = guide;
        if (visible) {
            activity.showTipDialog(visible, activity.getResources().getString(R.string.step2_text));
        } else {
            activity.showTipDialog(visible, activity.getResources().getString(R.string.step1_text));
        }
    }
}
