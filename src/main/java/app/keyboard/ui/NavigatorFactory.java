/*
 * Static builders for a tabbed pager header and a row of page dots. createTitleView makes a tab
 * title whose click moves the pager to its position. createIndicator makes the line indicator.
 * initIndicatorDots fills a layout with one dot per page and registers an IndicatorPageListener,
 * which keeps the highlight on the current page.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView;

public final class NavigatorFactory {

    /**
     * Builds a colour-flip title in bold, at text size 16. Unselected titles draw at 45% alpha in
     * the normal colour and the selected title draws fully opaque in the selected colour.
     */
    public static IPagerTitleView createTitleView(Context context, String title, ViewPager viewPager,
            int position) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        // Loaded from assets on every call, so each title gets its own Typeface instance.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Rubik-Regular.ttf");
        titleView.setTypeface(typeface, Typeface.BOLD);
        titleView.setNormalAlpha(0.45f);
        titleView.setSelectedAlpha(1f);
        titleView.setNormalColor(context.getResources().getColor(R.color.common_tab_normal_text_color));
        titleView.setSelectedColor(context.getResources().getColor(R.color.common_tab_selected_text_color));
        // The position is fixed here, so reordered pages need new title views.
        titleView.setOnClickListener(new TabClickListener(viewPager, position));
        return titleView;
    }

    /**
     * Builds the line indicator: 20 by 3 dp with a 3 dp corner radius, an accelerating start
     * interpolator and a factor-2 decelerating end interpolator, and the toolbar's start and end
     * colours.
     */
    public static IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 3));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 20));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));
        indicator.setColors(context.getResources().getColor(R.color.main_toolbar_bg_color_start),
                context.getResources().getColor(R.color.main_toolbar_bg_color_end));
        return indicator;
    }

    /**
     * Rebuilds the dot row, removing earlier views first so repeated calls don't stack dots.
     */
    public static void initIndicatorDots(Context mContext, LinearLayout indicatorLayout,
            ViewPager viewPager, int size) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            View indicatorView = new View(mContext);
            indicatorView.setBackgroundResource(R.drawable.ic_indicator_down);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) params.leftMargin = (int) DensityUtils.dpToPx(mContext, 6);
            // Each dot is 5 by 5 dp; every dot but the first gets a 6 dp left gap.
            params.width = DensityUtils.dpToPx(mContext, 5);
            params.height = DensityUtils.dpToPx(mContext, 5);
            indicatorView.setLayoutParams(params);
            indicatorLayout.addView(indicatorView);
        }
        // Highlights the current page modulo size, so page 4 with 3 dots lights dot 1. size must
        // be positive: with 0 the modulo throws ArithmeticException.
        indicatorLayout.getChildAt(viewPager.getCurrentItem() % size).setBackgroundResource(R.drawable.ic_indicator_up);
        // Each call adds one more listener to the pager.
        viewPager.addOnPageChangeListener(new IndicatorPageListener(indicatorLayout));
    }
}
