/*
 * Updates the category list after a fetch: on failure it may add a load-error placeholder entry,
 * on success it stops the load-error animation; either way the adapter is told to redraw.
 */
package app.keyboard.ui.theme;

import android.os.Build;

import com.android.inputmethod.common.data.ThemeCollection;

final class ThemeCategoryUpdateTask implements Runnable {

    private final ThemeCategoryFragment fragment;
    private final boolean success;

    ThemeCategoryUpdateTask(ThemeCategoryFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        if (!success) {
            final ThemeCategoryAdapter adapter = fragment.categoryAdapter;
            // Locking on the item list keeps the empty check and the add together, so two failures
            // cannot both add a placeholder.
            synchronized (adapter.items) {
                // The placeholder is added only on API 21 and above and only when the list is
                // empty, so a failure after some items have loaded keeps the existing items with
                // no error entry.
                if (Build.VERSION.SDK_INT >= 21 && adapter.items.isEmpty()) {
                    final ThemeCollection loadErrorPlaceholder = new ThemeCollection();
                    // The placeholder is marked by position 1000, which is also the value the span
                    // lookup gives two spans.
                    loadErrorPlaceholder.position = 1000;
                    adapter.items.add(loadErrorPlaceholder);
                }
            }
        } else {
            final ThemeCategoryAdapter adapter = fragment.categoryAdapter;
            // The error holder exists only if its row has been bound, so a success without an
            // error row skips this.
            if (adapter.loadErrorViewHolder != null) {
                adapter.loadErrorViewHolder.animationView.cancelAnimation();
            }
        }
        // Runs after either branch, so the list redraws whether or not anything changed.
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
