/*
 * Puts an arriving ad view into a RelativeLayout, replacing whatever it held before, and ignores
 * load failures.
 */
package com.android.inputmethod.common.utils.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

public final class AdViewContainer implements AdCallback {
    final RelativeLayout container;

    public AdViewContainer(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public final void onAdReady(View adView) {
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * A failed load leaves the container exactly as it was.
     */
    @Override
    public final void onAdFailed(String placementId) {
    }
}
