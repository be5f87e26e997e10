/*
 * Detects the soft keyboard closing from a jump in the root view's bottom edge, then returns the
 * settings screen to its idle state: test field hidden and unfocusable, keyboard hidden,
 * show-keyboard control visible.
 */
package app.keyboard.ui.setting;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardVisibilityListener implements View.OnLayoutChangeListener {
    KeyboardVisibilityListener(SettingTweaksActivity activity, int threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The root view grew by more than the threshold: the soft keyboard was closed.
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > this.threshold) {
            SettingTweaksActivity host = this.activity;
            host.inputContainer.setVisibility(View.GONE);
            if (host.inputMethodManager == null) {
                host.inputMethodManager = (InputMethodManager) host.getSystemService("input_method");
            }
            host.inputMethodManager.hideSoftInputFromWindow(host.inputText.getWindowToken(), 0);
            host.inputText.setFocusable(false);
            host.inputText.setFocusableInTouchMode(false);
            host.inputText.clearFocus();
            host.showKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    final SettingTweaksActivity activity;
    final int threshold;
}
