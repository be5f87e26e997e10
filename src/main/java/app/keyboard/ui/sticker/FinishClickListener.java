/*
 * A click listener that finishes the StickerAuthorActivity it was constructed with, closing that
 * screen.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final StickerAuthorActivity activity;

    FinishClickListener(StickerAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
