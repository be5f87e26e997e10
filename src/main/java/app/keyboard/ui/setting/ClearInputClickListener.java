/*
 * Empties the settings test field on click; the resulting text change makes InputTextWatcher hide
 * the clear button again.
 */
package app.keyboard.ui.setting;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.inputText.setText(null);
    }

    ClearInputClickListener(SettingTweaksActivity activity) {
        this.activity = activity;
    }

    final SettingTweaksActivity activity;
}
