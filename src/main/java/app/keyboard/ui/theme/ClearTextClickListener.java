/*
 * On click, empties the activity's inputText field; TextView shows a null text as empty, so no
 * placeholder string is needed.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final ThemeCategoryActivity activity;

    ClearTextClickListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.inputText.setText(null);
    }
}
