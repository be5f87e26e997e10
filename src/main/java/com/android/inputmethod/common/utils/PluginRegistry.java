/*
 * Holds two snapshots of add-ons: the app's own and those from other installed packages.
 */
package com.android.inputmethod.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Add-ons found at one moment: those the app carries itself and those of other installed packages.
 */
public class PluginRegistry<T> {
    private final List<T> pluginAddOns;
    private final List<T> installedAddOns;

    public PluginRegistry(Collection<T> pluginAddOns, Collection<T> installedAddOns) {
        // Both collections are copied, so later changes to the caller's collections don't show
        // here. The getters hand out these lists themselves, not copies.
        this.pluginAddOns = new ArrayList<>(pluginAddOns);
        this.installedAddOns = new ArrayList<>(installedAddOns);
    }

    public List<T> getPluginAddOns() {
        return pluginAddOns;
    }

    public List<T> getInstalledAddOns() {
        return installedAddOns;
    }
}
