/*
 * CommonNavigator forwards the three pager events as they arrive and calls onPositionDataProvide
 * after every layout with the title bounds in title order.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected tab title. It follows the pager and is given the bounds of every
 * title once they are laid out.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
