/*
 * Updates the main theme list after a fetch: a failure may add an error placeholder and schedules
 * a retry on the error holder, a success stops the error animation; the adapter redraws in both
 * cases.
 */
package app.keyboard.ui.theme;

import android.os.Build;

import com.android.inputmethod.common.data.ThemeCollection;

final class ThemeUpdateTask implements Runnable {

    private final ThemeFragment fragment;
    private final boolean success;

    ThemeUpdateTask(ThemeFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        if (!success) {
            final ThemeAdapter adapter = fragment.adapter;
            // The API level is checked before taking the lock, so on API levels below 21 the list
            // is never locked or changed here.
            if (Build.VERSION.SDK_INT >= 21) {
                // The emptiness check and the add happen under one lock, so repeated failures add
                // at most one placeholder.
                synchronized (adapter.items) {
                    if (adapter.items.isEmpty()) {
                        final ThemeCollection errorPlaceholder = new ThemeCollection();
                        // Position 1000 is the value the span lookup gives two spans.
                        errorPlaceholder.position = 1000;
                        adapter.items.add(errorPlaceholder);
                    }
                }
            }
            // The retry is scheduled only if an error holder has already been bound, and it is
            // scheduled even when the list was not empty.
            if (adapter.loadErrorHolder != null) {
                adapter.loadErrorHolder.scheduleRetry();
            }
        } else {
            final ThemeAdapter adapter = fragment.adapter;
            // With no bound error holder, a success only triggers the redraw below.
            if (adapter.loadErrorHolder != null) {
                adapter.loadErrorHolder.animationView.cancelAnimation();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
