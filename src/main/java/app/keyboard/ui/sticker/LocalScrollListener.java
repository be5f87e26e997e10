package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;

/**
 * 本地表情列表的滚动事件监听器
 */
final class LocalScrollListener extends RecyclerView.OnScrollListener {
    final LocalStickerFragment fragment;

    LocalScrollListener(LocalStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int threshold = 20;
        // Acts only when one scroll callback moves more than 20 pixels vertically; slower
        // scrolling leaves the host alone.
        if (Math.abs(dy) > threshold) {
            fragment.themeHostListener.animateStarsAside();
            fragment.themeHostListener.hideInputPanel();
        }
    }
}
