/*
 * Click handler that passes a theme id to the selection listener with the flag false, the download
 * path, then dismisses the owning bottom sheet.
 */
package com.android.inputmethod.common.utils.dialog;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.android.inputmethod.common.listener.ThemeSelectListener;

public final class ThemeIdClickListener implements View.OnClickListener {
    final ThemeSelectListener listener;
    final String themeId;
    final BottomSheetDialog dialog;

    public ThemeIdClickListener(ThemeSelectListener listener, String themeId, BottomSheetDialog dialog) {
        this.listener = listener;
        this.themeId = themeId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Notification comes before dismissal, so listener work starts while the sheet is still
        // visible.
        listener.onThemeSelected(themeId, false);
        dialog.dismiss();
    }
}
