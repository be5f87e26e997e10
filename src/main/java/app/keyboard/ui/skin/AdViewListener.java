/*
 * Receives ad-load callbacks and puts a ready ad view into the given layout. A failed load leaves
 * the layout as it was.
 */
package app.keyboard.ui.skin;

import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

final class AdViewListener implements AdCallback {
    final CustomSkinDownloadDialog dialog;
    final LinearLayout layout;

    AdViewListener(CustomSkinDownloadDialog dialog, LinearLayout adLayout) {
        this.dialog = dialog;
        layout = adLayout;
    }

    @Override
    public final void onAdReady(View adView) {
        // Clearing the layout first means it holds only one ad view, even if onAdReady fires more
        // than once.
        layout.removeAllViews();
        layout.addView(adView);
    }

    @Override
    public final void onAdFailed(String error) {
    }
}
