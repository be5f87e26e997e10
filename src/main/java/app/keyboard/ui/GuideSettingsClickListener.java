/*
 * Opens the system input-method settings from the guide screen. It first calls the guide's
 * scheduleEnabledCheck, then launches the settings activity.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.utils.ToastUtils;

final class GuideSettingsClickListener implements View.OnClickListener {

    GuideSettingsClickListener(GuideThemeActivity guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideThemeActivity guide;

    @Override public final void onClick(View v) {
        guide.scheduleEnabledCheck();
        Intent tmpIntent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
        // FLAG_ACTIVITY_NO_HISTORY keeps the settings activity out of the history stack once the
        // user leaves it.
        tmpIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            guide.startActivity(tmpIntent);
            // Runs only when startActivity succeeded; if no activity handles the intent, a long
            // toast is shown and postDelayedAction is skipped.
            guide.postDelayedAction(false);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(guide.appContext,
                    R.string.setup_wizard_step_one_action_error_no_settings_activity,
                    Toast.LENGTH_LONG).show();
        }
    }
}
