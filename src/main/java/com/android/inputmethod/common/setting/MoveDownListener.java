/*
 * Click listener that moves the selector view's cursor down; the clicked view is ignored.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class MoveDownListener implements View.OnClickListener {
    private final SettingPageSelectorView view;

    MoveDownListener(SettingPageSelectorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.moveCursorDown();
    }
}
