package app.keyboard.ui.sticker;

import android.view.View;

final class ClearSearchClickListener
    implements android.view.View.OnClickListener
{
    final StickerCategoryActivity activity;

    ClearSearchClickListener(StickerCategoryActivity stickercategoryactivity)
    {
        activity = stickercategoryactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.inputText.setText(null);
    }
}
