/*
 * Sorts theme add-ons in ascending order of themeType. Integer.compare avoids the overflow a
 * subtraction could cause. Equal add-ons keep their order only under a stable sort such as
 * List.sort.
 */
package com.android.inputmethod.common.utils.comparator;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;

import java.util.Comparator;

/**
 * Orders theme add-ons by their built-in number (default-1, default-2, ...); add-ons of equal
 * number, such as downloaded themes and custom skins, keep their order.
 */
public final class AddOnsComparator implements Comparator<ThemeAddOn> {
    @Override
    public int compare(ThemeAddOn first, ThemeAddOn second) {
        return Integer.compare(first.themeType, second.themeType);
    }
}
