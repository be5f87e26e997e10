/*
 * When the shared hiding scroll logic decides to hide, this moves the fragment's stars aside and
 * hides its input panel, both through the fragment's hidingController.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.view.HidingScrollListener;

final class FontListScrollListener extends HidingScrollListener {
    final FontTestFragment fragment;

    FontListScrollListener(FontTestFragment fontTestFragment) {
        this.fragment = fontTestFragment;
    }

    @Override
    public final void onHide() {
        this.fragment.hidingController.animateStarsAside();
        this.fragment.hidingController.hideInputPanel();
    }
}
