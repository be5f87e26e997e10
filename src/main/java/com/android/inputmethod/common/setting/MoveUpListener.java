/*
 * Click listener that moves the selector view's cursor up; the clicked view is ignored.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class MoveUpListener implements View.OnClickListener {
    private final SettingPageSelectorView view;

    MoveUpListener(SettingPageSelectorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.moveCursorUp();
    }
}
