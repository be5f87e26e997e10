/*
 * Passes a retry click to the adapter's listener unless ClickUtils.isFastClick reports a rapid
 * repeat for the same view id, in which case the click is dropped.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class RetryClickListener
    implements android.view.View.OnClickListener
{
    private final StickerCategoryAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        if(!ClickUtils.isFastClick(view.getId()))
            adapter.listener.onRetryClick();
    }

    RetryClickListener(StickerCategoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
