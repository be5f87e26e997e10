/*
 * Supplies the Mine screen's tab strip: one title view per title string, each built with the
 * owner's pager and its own index, plus one shared indicator.
 */
package app.keyboard.ui;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

final class MineTabAdapter extends CommonNavigatorAdapter {

    MineTabAdapter(MineActivity owner, List tabTitles) {
        this.owner = owner;
        this.tabTitles = tabTitles;
    }

    final MineActivity owner;

    final List tabTitles;

    @Override public final int getCount() {
        // A null title list gives no tabs.
        return tabTitles == null ? 0 : tabTitles.size();
    }

    @Override public final IPagerTitleView getTitleView(Context context, int index) {
        // owner.viewPager is read when the view is built, so it must already be set; MineActivity
        // assigns it before attaching the navigator.
        return NavigatorFactory.createTitleView(context, (String) tabTitles.get(index),
                owner.viewPager, index);
    }

    @Override public final IPagerIndicator getIndicator(Context context) {
        return NavigatorFactory.createIndicator(context);
    }
}
