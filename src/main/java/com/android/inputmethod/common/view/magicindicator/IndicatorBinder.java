/*
 * Connects a ViewPager to a MagicIndicator by registering a listener that passes each page event
 * on unchanged, then syncs the indicator to the pager's current page once at bind time.
 */
package com.android.inputmethod.common.view.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * Makes a MagicIndicator follow a ViewPager.
 */
public final class IndicatorBinder {

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new PageListener(indicator));
        // The listener only reports later changes, so this call gives the indicator its starting
        // selection.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Each bind adds a new listener, so binding the same pair twice delivers every event twice.
     */
    private static final class PageListener implements ViewPager.OnPageChangeListener {
        private final MagicIndicator indicator;

        PageListener(MagicIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
