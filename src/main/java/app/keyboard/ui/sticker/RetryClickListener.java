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
        StickerCategoryAdapter stickercategoryadapter = adapter;
        if(!ClickUtils.isFastClick(view.getId()))
            stickercategoryadapter.listener.onRetryClick();
    }

    RetryClickListener(StickerCategoryAdapter stickercategoryadapter)
    {
        adapter = stickercategoryadapter;
    }
}
