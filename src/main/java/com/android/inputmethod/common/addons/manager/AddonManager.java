/*
 * Static entry point. It builds a new registry on every call, so each call scans the installed
 * packages again, and then returns that registry's installed add-ons.
 */
package com.android.inputmethod.common.addons.manager;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.addons.theme.ThemeManager;

import java.util.List;

/**
 * The theme add-ons of other installed packages.
 */
public final class AddonManager {

    private AddonManager() {
    }

    public static List<ThemeAddOn> getAddons() {
        return ThemeManager.createRegistry().getInstalledAddOns();
    }
}
