/*
 * Feeds the indicator navigator one tab per category name, building each title view and the shared
 * indicator through NavigatorFactory. Each title view gets the activity's viewPager and its own
 * index, so tab and page stay matched by position.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.ui.NavigatorFactory;

import android.content.Context;

import java.util.List;

final class WallpaperCategoryTabAdapter
        extends com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final WallpaperCategoryActivity activity;
    final List<String> categories;

    WallpaperCategoryTabAdapter(WallpaperCategoryActivity activity, List<String> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero tabs, so the navigator shows none instead of failing on
        // categories.size().
        return categories == null ? 0 : categories.size();
    }

    @Override
    public final com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context,
            final int index) {
        // The index is used directly in categories.get, so it must be below getCount().
        return NavigatorFactory.createTitleView(context, categories.get(index),
                activity.viewPager, index);
    }

    @Override
    public final com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return NavigatorFactory.createIndicator(context);
    }
}
