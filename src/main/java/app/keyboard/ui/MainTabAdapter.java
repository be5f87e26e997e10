/*
 * Supplies the tab navigator with one title view per entry in the activity's tabTitles, each bound
 * to viewPager at the same index, and an indicator built by NavigatorFactory.
 */
package app.keyboard.ui;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

final class MainTabAdapter extends CommonNavigatorAdapter {
    final MainActivityTwo activity;

    MainTabAdapter(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null tabTitles counts as zero tabs, so no title view is requested until the list
        // exists.
        return activity.tabTitles == null ? 0 : activity.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The index comes from the navigator and stays below getCount; the list is read afresh on
        // each call.
        return NavigatorFactory.createTitleView(context, activity.tabTitles.get(index), activity.viewPager, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return NavigatorFactory.createIndicator(context);
    }
}
