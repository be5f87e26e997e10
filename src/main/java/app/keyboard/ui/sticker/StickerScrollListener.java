/*
 * When the base scroll listener signals hide, asks the fragment's callback to animate the stars
 * aside and then hide the input panel, in that order.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.HidingScrollListener;

final class StickerScrollListener extends HidingScrollListener
{
    final StickerCategoryFragment fragment;

    StickerScrollListener(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onHide()
    {
        fragment.callback.animateStarsAside();
        fragment.callback.hideInputPanel();
    }
}
