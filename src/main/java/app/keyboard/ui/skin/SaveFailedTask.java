/*
 * Runs on the UI thread after a failed save. It closes the saving dialog and shows a failure
 * toast, leaving the cropper activity open.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.app.Dialog;
import android.widget.Toast;

import com.android.inputmethod.common.utils.ToastUtils;

final class SaveFailedTask implements Runnable {
    private final SkinBgCropperActivity activity;
    private final Dialog dialog;

    SaveFailedTask(SkinBgCropperActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        ToastUtils.makeText(activity, R.string.apply_failed, Toast.LENGTH_SHORT).show();
    }
}
