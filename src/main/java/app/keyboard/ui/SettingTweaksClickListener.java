/*
 * On each click, opens SettingTweaksActivity from the activity it was built with, through an
 * explicit intent carrying no extras; the clicked view is ignored.
 */
package app.keyboard.ui;

import app.keyboard.ui.setting.SettingTweaksActivity;

import android.content.Intent;
import android.view.View;

final class SettingTweaksClickListener implements View.OnClickListener {
    private final MainActivityTwo activity;

    SettingTweaksClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingTweaksActivity.class));
    }
}
