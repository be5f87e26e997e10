/*
 * Click listener that calls ActionUtils.perform() with no arguments on every click, whichever view
 * was clicked.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.ActionUtils;

final class RateClickListener implements View.OnClickListener {
    final ThemeCategoryActivity activity;

    RateClickListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActionUtils.perform();
    }
}
