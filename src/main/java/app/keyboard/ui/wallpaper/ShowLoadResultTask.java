/*
 * Updates the wallpaper list after a load. On failure it adds an error row, and on success it
 * stops the error row's animation if that row is showing. In both cases it ends by rebinding the
 * whole list.
 */
package app.keyboard.ui.wallpaper;

final class ShowLoadResultTask implements Runnable {
    private final WallpaperFragment fragment;
    private final boolean success;

    ShowLoadResultTask(WallpaperFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        WallpaperAdapter adapter = fragment.adapter;
        if (!success) {
            // The error row (type 6) is added only to an empty list, while holding the lock on
            // items. So a failed refresh keeps the rows already shown and never stacks a second
            // error row.
            synchronized (adapter.items) {
                if (adapter.items.isEmpty()) {
                    WallpaperRow errorRow = new WallpaperRow();
                    errorRow.type = 6;
                    adapter.items.add(errorRow);
                }
            }
        } else if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.animationView.cancelAnimation();
        }
        adapter.notifyDataSetChanged();
    }
}
