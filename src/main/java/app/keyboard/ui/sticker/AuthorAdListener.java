/*
 * Connects ad callbacks to the author activity's category adapter, which places the ready ad view.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

/**
 * Failed ads are ignored. A ready ad is shown only if categoryAdapter exists by then; otherwise
 * that ad view is dropped.
 */
final class AuthorAdListener implements AdCallback {

    final StickerAuthorActivity activity;

    AuthorAdListener(StickerAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailed(String msg) {
    }

    @Override
    public final void onAdReady(View adView) {
        // categoryAdapter is read when the ad arrives, not when this listener is built, so an
        // adapter set in between still gets it.
        if (activity.categoryAdapter != null) {
            activity.categoryAdapter.setAdView(adView);
        }
    }
}
