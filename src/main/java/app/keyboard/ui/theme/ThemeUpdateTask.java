package app.keyboard.ui.theme;

import android.os.Build;

import com.android.inputmethod.common.data.ThemeCollection;

final class ThemeUpdateTask implements Runnable {

    private final ThemeFragment fragment;
    private final boolean reset;

    ThemeUpdateTask(ThemeFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public final void run() {
        if (!reset) {
            final ThemeAdapter adapter = fragment.adapter;
            if (Build.VERSION.SDK_INT >= 21) {
                synchronized (adapter.items) {
                    if (adapter.items.isEmpty()) {
                        final ThemeCollection errorPlaceholder = new ThemeCollection();
                        errorPlaceholder.position = 1000;
                        adapter.items.add(errorPlaceholder);
                    }
                }
            }
            final ThemeAdapter adapter2 = fragment.adapter;
            if (adapter2.loadErrorHolder != null) {
                adapter2.loadErrorHolder.scheduleRetry();
            }
        } else {
            final ThemeAdapter adapter = fragment.adapter;
            if (adapter.loadErrorHolder != null) {
                adapter.loadErrorHolder.animationView.cancelAnimation();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
