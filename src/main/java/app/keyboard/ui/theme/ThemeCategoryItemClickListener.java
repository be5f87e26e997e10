/*
 * Click listener for a theme grid cell. It passes the cell's theme model and its download text
 * view to the adapter's clickListener. Clicks that ClickUtils judges too fast are dropped, and the
 * clicked view's id is what gets passed to that check.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeCategoryItemClickListener implements View.OnClickListener {

    private final ThemeCategoryAdapter adapter;
    private final ThemeModel model;
    private final ThemeCategoryAdapter.GridItemViewHolder item;

    ThemeCategoryItemClickListener(ThemeCategoryAdapter adapter, ThemeModel model, ThemeCategoryAdapter.GridItemViewHolder item) {
        this.adapter = adapter;
        this.model = model;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtils.isFastClick(v.getId())) {
            adapter.clickListener.onThemeClick(model, item.downloadText);
        }
    }
}
