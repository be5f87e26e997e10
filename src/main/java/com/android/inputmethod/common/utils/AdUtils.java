/*
 * Always reports ads as enabled, so every list that asks keeps its ad row.
 */
package com.android.inputmethod.common.utils;

/**
 * The ad switch the lists check before they keep a row for an ad card.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /** Ads are shown: the app has no setting that turns them off. */
    public static boolean isAdEnabled() {
        return true;
    }
}
