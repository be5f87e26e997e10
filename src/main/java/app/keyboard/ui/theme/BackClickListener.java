/*
 * Click listener that forwards any tap to the activity's onBackPressed, so the view acts like the
 * system back key.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ThemeCategoryActivity activity;

    BackClickListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
