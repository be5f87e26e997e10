/*
 * Plays the activity's progress animation; GuideThemeCallback runs it on the UI thread after the
 * renderer reports onShown.
 */
package app.keyboard.ui;

final class GuideThemeRefreshRunnable implements Runnable {
    private final GuideThemeCallback parent;

    GuideThemeRefreshRunnable(GuideThemeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.playProgressAnimation();
    }
}
