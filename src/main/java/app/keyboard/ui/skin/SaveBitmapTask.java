/*
 * Run on the background executor by CropClickListener. Writes the cropped bitmap as a PNG into the
 * activity's oldImagePath directory, then posts SaveSuccessTask or SaveFailedTask to the UI thread
 * to close the saving dialog and report the outcome.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.android.inputmethod.common.utils.ImageUtils;

import java.io.File;

final class SaveBitmapTask implements Runnable {
    private final SkinBgCropperActivity activity;
    private final Bitmap bitmap;
    private final Dialog dialog;

    SaveBitmapTask(SkinBgCropperActivity activity, Bitmap bitmap, Dialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public final void run() {

        // Naming the file by the current millisecond time gives each save its own file instead of
        // overwriting an earlier one.
        File targetFile = new File(activity.oldImagePath, System.currentTimeMillis() + ".png");
        boolean success = ImageUtils.saveBitmap(bitmap, targetFile);
        if (!success) {
            activity.runOnUiThread(new SaveFailedTask(activity, dialog));
            return;
        }
        activity.runOnUiThread(new SaveSuccessTask(activity, dialog, targetFile));
    }
}
