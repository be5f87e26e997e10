/*
 * Posted one second after the apply animation ends, it calls the activity's static
 * resetApplyState.
 */
package app.keyboard.ui;

final class GuideThemeApplyDelayedRunnable implements Runnable {
    private final GuideThemeApplyListener parent;

    GuideThemeApplyDelayedRunnable(GuideThemeApplyListener guideThemeApplyListener) {
        this.parent = guideThemeApplyListener;
    }

    @Override
    public final void run() {
        GuideThemeActivity.resetApplyState(this.parent.activity);
    }
}
