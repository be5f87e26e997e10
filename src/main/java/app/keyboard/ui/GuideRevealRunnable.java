/*
 * Makes the GL surface visible and sets the renderer's revealed flag; GuideFadeInListener posts it
 * 400 ms into its animation.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideRevealRunnable implements Runnable {
    private final GuideFadeInListener parent;

    GuideRevealRunnable(GuideFadeInListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.glSurfaceView.setVisibility(View.VISIBLE);
        parent.activity.renderer.revealed = true;
    }
}
