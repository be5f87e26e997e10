/*
 * Button handler for a theme that is already present: it hands the theme's download URL to the
 * selection listener with the flag true and closes the bottom sheet.
 */
package com.android.inputmethod.common.utils.dialog;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.ThemeSelectListener;

final class ThemeApplyClickListener implements View.OnClickListener {
    final ThemeSelectListener listener;
    final ThemeModel model;
    final BottomSheetDialog dialog;

    ThemeApplyClickListener(ThemeSelectListener listener, ThemeModel model, BottomSheetDialog dialog) {
        this.listener = listener;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Selection is reported before dismissal, so the listener runs while the dialog is still
        // showing.
        listener.onThemeSelected(model.download_url, true);
        dialog.dismiss();
    }
}
