/*
 * Dialog button handler that ignores which button was pressed and always calls
 * StickerAddActivity.clearStickers().
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

final class ClearStickersListener implements DialogInterface.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    static final DialogInterface.OnClickListener instance = new ClearStickersListener();

    private ClearStickersListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StickerAddActivity.clearStickers();
    }
}
