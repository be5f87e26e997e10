/*
 * On each click, opens LanguageManageActivity from the activity it was built with, through an
 * explicit intent carrying no extras; the clicked view is ignored.
 */
package app.keyboard.ui;

import app.keyboard.ui.setting.language.LanguageManageActivity;

import android.content.Intent;
import android.view.View;

final class LanguageManageClickListener implements View.OnClickListener {
    private final MainActivityTwo activity;

    LanguageManageClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LanguageManageActivity.class));
    }
}
