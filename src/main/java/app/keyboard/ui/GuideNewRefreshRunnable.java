/*
 * Hides the tips first and then refreshes the steps, in that order, through two static
 * GuideNewActivity methods.
 */
package app.keyboard.ui;

final class GuideNewRefreshRunnable implements Runnable {
    private final GuideNewActivity activity;

    GuideNewRefreshRunnable(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void run() {
        GuideNewActivity.hideTips(this.activity);
        GuideNewActivity.refreshSteps(this.activity);
    }
}
