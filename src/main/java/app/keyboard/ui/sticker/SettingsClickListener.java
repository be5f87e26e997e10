/*
 * Each click calls DrawableUtils.openSettings, regardless of which view or adapter item was
 * clicked.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.DrawableUtils;

final class SettingsClickListener
    implements android.view.View.OnClickListener
{
    private final StickerCategoryAdapter adapter;

    @Override
    public final void onClick(View view)
    {
        DrawableUtils.openSettings();
    }

    SettingsClickListener(StickerCategoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
