package app.keyboard.ui.wallpaper;

final class DelayedLoadingTask implements Runnable {
    private final WallpaperFragment fragment;

    DelayedLoadingTask(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.adapter.loadErrorHolder != null) {
            fragment.adapter.loadErrorHolder.scheduleRetry();
        }
    }
}
