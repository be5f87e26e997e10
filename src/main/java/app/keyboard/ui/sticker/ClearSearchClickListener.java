/*
 * Clears the category activity's search input on each click by passing null to setText.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class ClearSearchClickListener
    implements android.view.View.OnClickListener
{
    final StickerCategoryActivity activity;

    ClearSearchClickListener(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.inputText.setText(null);
    }
}
