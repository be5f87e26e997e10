/*
 * Feeds a pager title navigator from a list of category names: the count is the list size, each
 * title view is built by NavigatorFactory from the name at that index, and the indicator comes
 * from the same factory.
 */
package app.keyboard.ui.theme;

import app.keyboard.ui.NavigatorFactory;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

final class CategoryTitleAdapter extends CommonNavigatorAdapter {
    final ThemeCategoryActivity activity;
    final List titles;

    CategoryTitleAdapter(ThemeCategoryActivity activity, List list) {
        this.activity = activity;
        this.titles = list;
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        // The raw list is cast per entry, so every element must be a String; viewPager is read
        // here, when the navigator asks for a title, so it must be set before then.
        return NavigatorFactory.createTitleView(context, (String) titles.get(index), activity.viewPager, index);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        return NavigatorFactory.createIndicator(context);
    }
}
