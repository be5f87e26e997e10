/*
 * Passes a tap on the more button to the sticker adapter's listener, dropping taps that ClickUtils
 * flags as too fast for that view id.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

/**
 * 更多按钮点击监听器
 */
final class MoreClickListener implements View.OnClickListener{
    private final StickerAdapter adapter;

    MoreClickListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick(v.getId())) {
            adapter.listener.onMoreClick();
        }
    }
}
