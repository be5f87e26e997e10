/*
 * Feeds the tab navigator from the activity's skinTabs list. The count comes from the list. Each
 * title view is built by NavigatorFactory from its tab and is tied to the activity's view pager at
 * that index, and the single indicator comes from the same factory.
 */
package app.keyboard.ui.skin;

import app.keyboard.ui.NavigatorFactory;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

final class NavigatorAdapter extends CommonNavigatorAdapter {
    final CustomSkinActivity activity;

    NavigatorAdapter(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null tab list counts as zero tabs, so the navigator can be attached before the tabs
        // exist.
        if (activity.skinTabs == null) {
            return 0;
        }
        return activity.skinTabs.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        // Relies on skinTabs being non-null and on index being below its size, matching what
        // getCount reported.
        return NavigatorFactory.createTitleView(context,
                activity.skinTabs.get(index), activity.viewPager, index);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        return NavigatorFactory.createIndicator(context);
    }
}
