/*
 * Click listener that moves the selector view's cursor right; the clicked view is ignored.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class MoveRightListener implements View.OnClickListener {
    private final SettingPageSelectorView view;

    MoveRightListener(SettingPageSelectorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.moveCursorRight();
    }
}
