/*
 * Asks the adapter's load-error holder to schedule a retry, and does nothing when no such holder
 * is currently bound.
 */
package app.keyboard.ui.wallpaper;

final class ShowTryAgainTask implements Runnable {
    private final WallpaperFragment fragment;

    ShowTryAgainTask(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.adapter.loadErrorHolder != null) {
            fragment.adapter.loadErrorHolder.scheduleRetry();
        }
    }
}
