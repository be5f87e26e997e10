/*
 * Forwards each click on the view it is attached to straight to the owning category activity's
 * onActionClick, doing nothing else.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class ActivityActionClickListener
    implements android.view.View.OnClickListener
{
    final StickerCategoryActivity activity;

    ActivityActionClickListener(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onActionClick();
    }
}
