/*
 * Opens the settings test field: clears it, makes it focusable and focused, shows its container,
 * forces the soft keyboard up and hides the show-keyboard control, the reverse of
 * KeyboardVisibilityListener.
 */
package app.keyboard.ui.setting;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowInputClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SettingTweaksActivity host = this.activity;
        if (host.inputMethodManager == null) {
            host.inputMethodManager = (InputMethodManager) host.getSystemService("input_method");
        }

        host.inputText.setText(null);
        // Focusability is restored before requestFocus, since KeyboardVisibilityListener turned it
        // off and an unfocusable view cannot take focus.
        host.inputText.setFocusable(true);
        host.inputText.setFocusableInTouchMode(true);
        host.inputText.requestFocus();
        host.inputContainer.setVisibility(View.VISIBLE);
        host.inputMethodManager.showSoftInput(host.inputText, InputMethodManager.SHOW_FORCED);
        host.showKeyboardView.setVisibility(View.GONE);
    }

    ShowInputClickListener(SettingTweaksActivity activity) {
        this.activity = activity;
    }

    private final SettingTweaksActivity activity;
}
