/*
 * Reports a tap on a sticker category tile to the adapter's listener, passing the model bound when
 * this listener was made.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

/**
 * 表情列表项目点击监听器
 */
final class CategoryTileClickListener implements View.OnClickListener{
    private final StickerAdapter adapter;
    private final StickerModel model;
    private final RecyclerView.ViewHolder holder;

    CategoryTileClickListener(StickerAdapter adapter, StickerModel model,
                          RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id inside ClickUtils' fast-click window are dropped.
        if (!ClickUtils.isFastClick(v.getId())) {
            // The model is fixed at construction, so a recycled holder needs a fresh listener on
            // rebind or it reports the old tile's model; adapter.listener is read per tap.
            adapter.listener.onCategoryClick(model);
        }
    }
}
