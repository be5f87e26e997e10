/*
 * Click listener that forwards every click to the selector view's openAdvancedOptions, whichever
 * view was clicked.
 */
package com.android.inputmethod.common.setting;

import android.view.View;

final class ClipboardOptionClickListener implements View.OnClickListener {
    private final SettingPageSelectorView view;

    ClipboardOptionClickListener(SettingPageSelectorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openAdvancedOptions();
    }
}
