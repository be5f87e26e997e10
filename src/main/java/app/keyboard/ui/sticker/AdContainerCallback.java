/*
 * Receives the result of an ad load and puts the ad view into the dialog's container; a failed
 * load is ignored.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdContainerCallback implements AdCallback {
    final StickerDialog dialog;
    final LinearLayout container;

    AdContainerCallback(StickerDialog stickerDialog, LinearLayout linearLayout) {
        this.dialog = stickerDialog;
        this.container = linearLayout;
    }

    @Override
    public final void onAdReady(View view) {
        // Clearing first keeps only the newest ad, so a second ready callback replaces the view
        // instead of stacking beside it.
        this.container.removeAllViews();
        this.container.addView(view);
    }

    @Override
    public final void onAdFailed(String str) {
    }
}
