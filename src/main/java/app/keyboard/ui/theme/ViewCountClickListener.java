/*
 * Click listener that calls ActivityUtils.launch with the adapter's context, unless ClickUtils
 * judges the click too fast for the clicked view's id.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.ClickUtils;

final class ViewCountClickListener implements View.OnClickListener {

    private final ThemeCategoryAdapter adapter;

    ViewCountClickListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtils.isFastClick(v.getId())) {
            ActivityUtils.launch(adapter.context);
        }
    }
}
