/*
 * Click handler that only dismisses the theme dialog, without touching the applied flag or calling
 * the listener.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class ThemeDialogDismissClickListener implements View.OnClickListener {

    final ThemeDialog dialog;

    ThemeDialogDismissClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
