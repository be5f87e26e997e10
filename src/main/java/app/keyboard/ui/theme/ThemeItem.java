package app.keyboard.ui.theme;

import android.support.annotation.StringRes;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;

/**
 * Theme entry with its add-on
 */
public final class ThemeItem {

    /**
     * String resource ID of the title
     */
    @StringRes
    public int titleRes;

    public int position;

    public int sortOrder;

    /**
     * The associated theme add-on
     */
    public ThemeAddOn addon;
}
