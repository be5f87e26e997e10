/*
 * Button handler for a theme not yet on the device: it passes the theme's download URL to the
 * selection listener with the flag false, then dismisses the sheet.
 */
package com.android.inputmethod.common.utils.dialog;

import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.ThemeSelectListener;

final class ThemeDownloadClickListener implements View.OnClickListener {
    final ThemeSelectListener listener;
    final ThemeModel model;
    final BottomSheetDialog dialog;

    ThemeDownloadClickListener(ThemeSelectListener listener, ThemeModel model, BottomSheetDialog dialog) {
        this.listener = listener;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The false flag is what separates this handler from the apply path, which sends the same
        // URL with true.
        listener.onThemeSelected(model.download_url, false);
        dialog.dismiss();
    }
}
