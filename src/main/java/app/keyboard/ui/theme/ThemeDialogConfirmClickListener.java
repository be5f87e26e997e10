/*
 * Click handler for the dialog's confirm button that marks the dialog applied, dismisses it, and
 * then tells its listener to apply.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class ThemeDialogConfirmClickListener implements View.OnClickListener {

    final ThemeDialog dialog;

    ThemeDialogConfirmClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The flag is set before dismiss() and onApply(), so both see it already true.
        dialog.applied = true;
        dialog.dismiss();
        dialog.listener.onApply();
    }
}
