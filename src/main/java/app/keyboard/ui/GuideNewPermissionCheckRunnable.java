package app.keyboard.ui;

import com.android.inputmethod.common.utils.InputMethodUtils;

final class GuideNewPermissionCheckRunnable implements Runnable {
    final GuideNewActivity activity;

    GuideNewPermissionCheckRunnable(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void run() {
        if (InputMethodUtils.isImeEnabled(this.activity, this.activity.permission)) {
            this.activity.onPermissionGranted();
        } else {
            this.activity.onPermissionMissing();
        }
    }
}
