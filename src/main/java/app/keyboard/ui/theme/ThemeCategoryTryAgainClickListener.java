/*
 * Click listener for the theme category adapter's retry control. A click that ClickUtils does not
 * judge too fast goes to the adapter's clickListener as onTryAgainClick.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ClickUtils;

final class ThemeCategoryTryAgainClickListener implements View.OnClickListener {

    private final ThemeCategoryAdapter adapter;

    ThemeCategoryTryAgainClickListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickUtils.isFastClick(v.getId())) {
            adapter.clickListener.onTryAgainClick();
        }
    }
}
