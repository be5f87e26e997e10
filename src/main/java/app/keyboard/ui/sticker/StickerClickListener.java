/*
 * Click handler for one sticker item: a click that isClickUtils.isFastClick does not flag asks the
 * adapter's listener to show a preview of the model, passing along the holder's download and
 * praise icons.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class StickerClickListener
    implements android.view.View.OnClickListener
{
    private final StickerCategoryAdapter adapter;
    /**
     * The model and holder are fixed when the listener is created, so pointing a holder at another
     * sticker needs a new listener.
     */
    private final StickerModel model;
    private final StickerCategoryAdapter.StickerViewHolder holder;

    @Override
    public final void onClick(View view)
    {
        if(!ClickUtils.isFastClick(view.getId()))
            adapter.listener.onPreviewClick(model, holder.downloadIcon, holder.praiseIcon);
    }

    StickerClickListener(StickerCategoryAdapter adapter, StickerModel model, StickerCategoryAdapter.StickerViewHolder holder)
    {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }
}
