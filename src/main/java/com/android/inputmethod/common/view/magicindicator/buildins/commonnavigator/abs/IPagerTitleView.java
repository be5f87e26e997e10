/*
 * CommonNavigator calls onSelected or onDeselected on selection, and while scrolling onLeave for
 * the current page, onEnter for the next and onDeselected for the rest.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title of the navigator. It is told when its page is selected or left, and how far a
 * swipe has moved away from or towards its page (0..1).
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
