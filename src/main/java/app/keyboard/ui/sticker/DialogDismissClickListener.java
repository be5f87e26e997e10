/*
 * Dismisses the sticker dialog whenever the view this listener is attached to is clicked.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private final StickerDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    DialogDismissClickListener(StickerDialog stickerDialog) {
        this.dialog = stickerDialog;
    }
}
