/*
 * Receives the renderer's transition callbacks; onShown uses runOnUiThread so the progress refresh
 * runs on the UI thread whichever thread reports it, and onHidden is ignored.
 */
package app.keyboard.ui;

import a.keyboard.view.opengl.GuideThemeRenderer;

final class GuideThemeCallback implements GuideThemeRenderer.TransitionListener {
    final GuideThemeActivity activity;

    GuideThemeCallback(final GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        activity.runOnUiThread(new GuideThemeRefreshRunnable(this));
    }

    @Override
    public void onHidden() {

    }
}
