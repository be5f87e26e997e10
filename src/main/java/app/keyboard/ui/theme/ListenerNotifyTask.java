/*
 * Packages a call to showInputPanel() on a theme host listener as a Runnable, built through the
 * static factory because the constructor is private.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.listener.ThemeHostListener;

final class ListenerNotifyTask implements Runnable {

    private final ThemeHostListener listener;

    private ListenerNotifyTask(ThemeHostListener listener) {
        this.listener = listener;
    }

    static Runnable create(ThemeHostListener listener) {
        return new ListenerNotifyTask(listener);
    }

    @Override
    public final void run() {
        // The call goes to the listener captured at creation, not to one looked up at run time.
        this.listener.showInputPanel();
    }
}
