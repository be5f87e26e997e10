/*
 * Checks once whether the keyboard is enabled and passes the answer to the guide activity, which
 * either keeps polling or moves on to step 2.
 */
package app.keyboard.ui;

import com.android.inputmethod.common.utils.InputMethodUtils;

final class GuideNewEnabledCheckRunnable implements Runnable {
    final GuideNewActivity activity;

    GuideNewEnabledCheckRunnable(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void run() {
        if (InputMethodUtils.isImeEnabled(this.activity, this.activity.inputMethodManager)) {
            this.activity.onKeyboardEnabled();
        } else {
            this.activity.onKeyboardNotEnabled();
        }
    }
}
