/*
 * Closes the settings activity when the view it is attached to, the fl_back control, is clicked.
 */
package app.keyboard.ui.setting;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    BackClickListener(SettingTweaksActivity activity) {
        this.activity = activity;
    }

    private final SettingTweaksActivity activity;
}
