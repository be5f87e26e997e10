package com.android.inputmethod.common.advertisement;

import android.view.View;

/**
 * Result callback shared by the ad sources.
 */
public interface AdCallback {
    void onAdReady(View view);
    /**
     * The tag names the failing source: "du", "admob" or "altamob".
     */
    void onAdFailed(String sourceTag);
}
