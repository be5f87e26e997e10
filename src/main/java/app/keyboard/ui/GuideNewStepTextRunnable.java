/*
 * Shows the guide's step text for step two or step one. It looks up the matching string resource
 * each time it runs and passes it to the activity's static showStepText.
 */
package app.keyboard.ui;

import a.keyboard.R;

final class GuideNewStepTextRunnable implements Runnable {
    final GuideNewActivity activity;
    final boolean isStepTwo;

    GuideNewStepTextRunnable(GuideNewActivity guideNewActivity, boolean isStepTwo) {
        this.activity = guideNewActivity;
        this.isStepTwo = isStepTwo;
    }

    @Override
    public final void run() {
        // The flag also goes to showStepText unchanged, so it both picks the string and tells the
        // activity which step the text belongs to.
        if (this.isStepTwo) {
            GuideNewActivity.showStepText(this.activity, this.isStepTwo, this.activity.getResources().getString(R.string.step2_text));
        } else {
            GuideNewActivity.showStepText(this.activity, this.isStepTwo, this.activity.getResources().getString(R.string.step1_text));
        }
    }
}
