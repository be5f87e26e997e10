/*
 * Completes a skin apply attempt on the custom skin activity, dismissing the progress dialog in
 * both outcomes. On success it marks the skin applied, announces the skin file path and closes the
 * activity. On failure it shows a toast.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.ToastUtils;

final class ResultTask implements Runnable {
    private final CustomSkinActivity activity;
    private final Dialog dialog;
    private final boolean success;

    ResultTask(CustomSkinActivity activity, Dialog dialog, boolean success) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public final void run() {

        dialog.dismiss();

        if (success) {
            // Set before finish, so the flag is already true during the activity's teardown
            // callbacks.
            activity.applied = true;
            ContextUtils.notifySkinApplied(activity.skinFilePath);
            activity.loadingView.setVisibility(View.INVISIBLE);
            activity.finish();
            return;
        }
        // On failure the activity stays open with the loading view hidden and a toast.
        activity.loadingView.setVisibility(View.INVISIBLE);
        ToastUtils.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show();
    }
}
