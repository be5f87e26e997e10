/*
 * Closes the loading dialog and puts a loaded bitmap into the cropper's image view. A null bitmap
 * counts as a failed load: it is reported with a toast and the cropper is closed.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.android.inputmethod.common.utils.ToastUtils;

final class ShowBitmapTask implements Runnable {
    private final SkinBgCropperActivity activity;
    private final Dialog dialog;
    private final Bitmap bitmap;

    ShowBitmapTask(SkinBgCropperActivity activity, Dialog dialog, Bitmap bitmap) {
        this.activity = activity;
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {

        dialog.dismiss();

        // Returning here means the activity stays open only when there is an image to crop.
        if (bitmap != null) {
            activity.imageView.setImageBitmap(bitmap);
            return;
        }
        ToastUtils.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
