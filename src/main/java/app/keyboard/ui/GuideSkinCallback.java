/*
 * Relays the guide renderer's transitions to the UI thread: onShown creates a new SkinView and
 * onHidden pauses the GL surface view. runOnUiThread runs the work at once when already on that
 * thread and otherwise posts it.
 */
package app.keyboard.ui;

import a.keyboard.view.opengl.GuideThemeRenderer;

final class GuideSkinCallback implements GuideThemeRenderer.TransitionListener {
    
    GuideSkinCallback(GuideThemeActivity guide) {
        this.guide = guide;
    }

    final GuideThemeActivity guide;

    @Override public final void onShown() {
        guide.runOnUiThread(new CreateSkinViewRunnable(this));
    }

    @Override public final void onHidden() {
        guide.runOnUiThread(new StopSkinRunnable(this));
    }
}
