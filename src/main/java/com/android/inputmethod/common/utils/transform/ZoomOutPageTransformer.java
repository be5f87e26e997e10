/*
 * Scales and fades ViewPager pages according to their offset from the centre.
 */
package com.android.inputmethod.common.utils.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner pages shrink and fade a little as they slide away from the centre.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are held at the minimum, so they look right when they
        // scroll back in.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            return;
        }
        // At position 0.5, scale is 1 - 0.5*0.15 = 0.925 and alpha is 0.5 + (0.075/0.15)*0.5 =
        // 0.75. At ±1 both reach their minimum.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
