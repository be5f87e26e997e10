/*
 * Refresh listener for the detail activity's XRecyclerViewFix list whose onRefresh does nothing,
 * so a refresh gesture loads no new data.
 */
package app.keyboard.ui.sticker;

import com.android.inputmethod.common.view.xrecyclerview.XRecyclerViewFix;

final class RefreshListener implements XRecyclerViewFix.OnRefreshListener {
    final StickerDetailActivity activity;

    @Override
    public final void onRefresh() {
    }

    RefreshListener(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
