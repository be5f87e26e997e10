/*
 * Supplies the activity's tab navigator with one title view per list entry and an indicator, both
 * built by NavigatorFactory with the activity's view pager.
 */
package app.keyboard.ui.sticker;

import app.keyboard.ui.NavigatorFactory;

import android.content.Context;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

final class StickerTitleAdapter extends CommonNavigatorAdapter
{
    final StickerCategoryActivity activity;
    /**
     * Raw list whose entries getTitleView casts to String, so an entry of another type fails with
     * ClassCastException.
     */
    final List items;

    StickerTitleAdapter(StickerCategoryActivity activity, List list)
    {
        this.activity = activity;
        items = list;
    }

    @Override
    public final int getCount()
    {
        int i;
        // A null list reports zero tabs instead of throwing.
        if(items == null)
            i = 0;
        else
            i = items.size();
        return i;
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int i)
    {
        // Passes the title, the activity's viewPager and the index i to the factory; i must be
        // below getCount.
        return NavigatorFactory.createTitleView(context, (String)items.get(i), activity.viewPager, i);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context)
    {
        return NavigatorFactory.createIndicator(context);
    }
}
