/*
 * Any tap runs ActionUtils.perform(), with no fast-click filter and regardless of which view was
 * tapped.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ActionUtils;

final class RateStarsClickListener
    implements android.view.View.OnClickListener
{
    final StickerCategoryActivity activity;

    RateStarsClickListener(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ActionUtils.perform();
    }
}
