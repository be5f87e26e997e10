package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.HidingScrollListener;

final class FragmentScrollListener extends HidingScrollListener {
    final StickerFragment fragment;

    @Override
    public final void onHide() {
        this.fragment.listener.hideHeader();
        this.fragment.listener.hideFooter();
    }

    FragmentScrollListener(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
