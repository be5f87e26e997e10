/*
 * Always enabled, so every list page that asks keeps its ad row.
 */
package com.android.inputmethod.common.utils;

/**
 * Whether the list pages put an ad row among their items.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
