/*
 * When a scroll in the sticker fragment asks to hide, tells the fragment's listener to move the
 * stars aside and then hide the input panel, in that order.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.HidingScrollListener;

final class FragmentScrollListener extends HidingScrollListener {
    final StickerFragment fragment;

    @Override
    public final void onHide() {
        this.fragment.listener.animateStarsAside();
        this.fragment.listener.hideInputPanel();
    }

    FragmentScrollListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
