/*
 * Dismisses the skin download dialog when the view it is attached to is clicked.
 */
package app.keyboard.ui.skin;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final CustomSkinDownloadDialog dialog;

    DismissClickListener(CustomSkinDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
