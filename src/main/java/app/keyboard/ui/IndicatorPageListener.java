/*
 * Highlights the indicator dot that matches the selected page and sets every other dot to the
 * unselected drawable; scroll callbacks do nothing.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    IndicatorPageListener(LinearLayout indicatorLayout) {
        this.indicatorLayout = indicatorLayout;
    }

    final LinearLayout indicatorLayout;

    @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public final void onPageSelected(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // The position wraps by the dot count, so page 7 with 3 dots lights dot 1. With no
            // dots the loop never runs and the modulo is never evaluated.
            if (position % indicatorLayout.getChildCount() != i) {
                indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.ic_indicator_down);
            } else {
                indicatorLayout.getChildAt(i).setBackgroundResource(R.drawable.ic_indicator_up);
            }
        }
    }

    @Override public final void onPageScrollStateChanged(int state) {
    }
}
