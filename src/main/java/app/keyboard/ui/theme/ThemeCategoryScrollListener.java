/*
 * Scroll listener for the category list that, when the base listener calls onHide, moves the
 * host's stars aside and hides the input panel.
 */
package app.keyboard.ui.theme;

import com.android.inputmethod.common.view.HidingScrollListener;

final class ThemeCategoryScrollListener extends HidingScrollListener {

    final ThemeCategoryFragment fragment;

    ThemeCategoryScrollListener(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHide() {
        // The stars are moved before the panel is hidden; hostListener must be non-null when
        // scrolling starts.
        fragment.hostListener.animateStarsAside();
        fragment.hostListener.hideInputPanel();
    }
}
