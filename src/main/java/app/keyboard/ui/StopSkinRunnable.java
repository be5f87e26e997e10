/*
 * Pauses the guide's GL surface view; GuideSkinCallback.onHidden runs it on the UI thread.
 */
package app.keyboard.ui;

final class StopSkinRunnable implements Runnable {

    StopSkinRunnable(GuideSkinCallback parent) {
        this.parent = parent;
    }

    private final GuideSkinCallback parent;

    @Override public final void run() {
        parent.guide.glSurfaceView.onPause();
    }
}
