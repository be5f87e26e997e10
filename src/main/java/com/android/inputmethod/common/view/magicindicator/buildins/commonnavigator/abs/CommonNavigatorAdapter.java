/*
 * CommonNavigator.setAdapter calls this on each rebuild: getCount sizes the row, getTitleView runs
 * for each index from 0, and getIndicator once, where null means no indicator.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the navigator's tab titles and its indicator. Title and indicator must be Views.
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
