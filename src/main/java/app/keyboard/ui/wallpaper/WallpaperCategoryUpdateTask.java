/*
 * Posted after a category load to fix up the status row and redraw. On failure with an empty list,
 * it appends a placeholder wallpaper of type 6 while holding the items lock. On success, it stops
 * the load-error animation if that holder is bound. The adapter is notified in both cases.
 */
package app.keyboard.ui.wallpaper;

import android.os.Build;

final class WallpaperCategoryUpdateTask implements Runnable {
    private final WallpaperCategoryFragment fragment;
    private final boolean success;

    WallpaperCategoryUpdateTask(WallpaperCategoryFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        if (!success) {
            WallpaperCategoryAdapter adapter = fragment.adapter;
            synchronized (adapter.items) {
                // The placeholder is added only on Lollipop and above, and only when no row exists
                // yet, so repeated failures add at most one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && adapter.items.isEmpty()) {
                    Wallpaper emptyWallpaper = new Wallpaper();
                    emptyWallpaper.type = 6;
                    adapter.items.add(emptyWallpaper);
                }
            }
        } else {
            WallpaperCategoryAdapter adapter = fragment.adapter;
            if (adapter.loadErrorHolder != null) {
                adapter.loadErrorHolder.animationView.cancelAnimation();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
