/*
 * Scroll listener for the main theme list that, when the base listener calls onHide, moves the
 * host's stars aside and hides the input panel.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.view.HidingScrollListener;

final class ThemeScrollListener extends HidingScrollListener {

    final ThemeFragment fragment;

    ThemeScrollListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        // hostListener is read at scroll time, so it must be set before the list can scroll.
        fragment.hostListener.animateStarsAside();
        fragment.hostListener.hideInputPanel();
    }
}
