/*
 * Keeps the clear button visible only while the settings test field holds text.
 */
package app.keyboard.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {
    InputTextWatcher(SettingTweaksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The length is read from the activity's field rather than from the editable argument;
        // clearing with setText(null) gives length 0 and hides the button.
        if (this.activity.inputText.getText().toString().length() > 0) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    final SettingTweaksActivity activity;
}
