/*
 * Looks up the step two or step one text when run and passes it, with the same flag, to the
 * activity's showTipDialog. The dialog thus gets both the text and the step it belongs to.
 */
package app.keyboard.ui;

import a.keyboard.R;

final class GuideThemeStepTextRunnable implements Runnable {
    private final GuideThemeActivity activity;
    private final boolean isStepTwo;

    GuideThemeStepTextRunnable(GuideThemeActivity guideThemeActivity, boolean isStepTwo) {
        this.activity = guideThemeActivity;
        this.isStepTwo = isStepTwo;
    }

    @Override
    public final void run() {
        if (this.isStepTwo) {
            this.activity.showTipDialog(this.isStepTwo, this.activity.getResources().getString(R.string.step2_text));
        } else {
            this.activity.showTipDialog(this.isStepTwo, this.activity.getResources().getString(R.string.step1_text));
        }
    }
}
