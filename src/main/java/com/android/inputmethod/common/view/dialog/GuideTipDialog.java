/*
 * Keeps at most one Toast at a time: showTip cancels any earlier one and shows a new long toast,
 * placed at the top or bottom edge according to which system screen it overlays, and close cancels
 * it.
 */
package com.android.inputmethod.common.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Floating tip of the setup guide. It shows over the system screen the guide opened: near the
 * bottom over the input-method settings, near the top over the input-method picker.
 */
public class GuideTipDialog {
    private final Activity activity;
    private Toast toast;

    public GuideTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void showTip(boolean overPicker, String tip) {
        // Drops the previous tip first, so tips never queue up behind each other.
        close();
        toast = Toast.makeText(activity.getApplicationContext(), tip, Toast.LENGTH_LONG);
        // The offset from the chosen edge is an eighth of the screen height; e.g. a 1600 px tall
        // display puts the tip 200 px from the top or bottom.
        toast.setGravity((overPicker ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL, 0,
                activity.getResources().getDisplayMetrics().heightPixels / 8);
        toast.show();
    }

    public void close() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
