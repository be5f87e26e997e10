/*
 * Wraps a theme host listener in a Runnable whose run() asks that listener to show the input
 * panel, so the call can be handed to anything that takes a Runnable.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.ThemeHostListener;

final class ListenerNotifyRunnable implements Runnable {

    private final ThemeHostListener listener;

    private ListenerNotifyRunnable(ThemeHostListener listener) {
        this.listener = listener;
    }

    static Runnable create(ThemeHostListener listener) {
        return new ListenerNotifyRunnable(listener);
    }

    @Override
    public final void run() {
        // The listener is stored as given, so it must be non-null by the time run() executes.
        this.listener.showInputPanel();
    }
}
