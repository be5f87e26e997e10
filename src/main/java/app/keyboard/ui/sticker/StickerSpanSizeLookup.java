/*
 * Gives grid span sizes by adapter view type: types 1, 2 and 7 take two spans, and types 3 and 4
 * take one.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.GridLayoutManager;

final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final StickerFragment fragment;

    @Override
    public final int getSpanSize(int position) {
        int itemViewType = this.fragment.adapter.getItemViewType(position);
        // Type 7 is the placeholder AdapterRefreshRunnable adds after a failed load, so it gets
        // the same width as types 1 and 2.
        if (itemViewType != 7) {
            switch (itemViewType) {
                case 1:
                case 2:
                    break;
                case 3:
                case 4:
                    return 1;
                default:
                    return 0;
            }
        }
        return 2;
    }

    StickerSpanSizeLookup(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
