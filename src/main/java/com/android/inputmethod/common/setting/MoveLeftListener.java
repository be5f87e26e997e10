/*
 * Click listener that moves the selector view's cursor left; the clicked view is ignored.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class MoveLeftListener implements View.OnClickListener {
    private final SettingPageSelectorView view;

    MoveLeftListener(SettingPageSelectorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.moveCursorLeft();
    }
}
