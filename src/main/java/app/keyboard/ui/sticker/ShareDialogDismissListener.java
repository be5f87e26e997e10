/*
 * Dismisses the sticker share dialog whenever the view this listener is attached to is clicked.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class ShareDialogDismissListener implements View.OnClickListener {
    private final StickerShareDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    ShareDialogDismissListener(StickerShareDialog stickerShareDialog) {
        this.dialog = stickerShareDialog;
    }
}
