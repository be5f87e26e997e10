/*
 * Runs on the UI thread after a successful save. It closes the saving dialog and finishes the
 * cropper with RESULT_OK and the saved file's path.
 */
package app.keyboard.ui.skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import java.io.File;

final class SaveSuccessTask implements Runnable {
    private final SkinBgCropperActivity activity;
    private final Dialog dialog;
    private final File targetFile;

    SaveSuccessTask(SkinBgCropperActivity activity, Dialog dialog, File targetFile) {
        this.activity = activity;
        this.dialog = dialog;
        this.targetFile = targetFile;
    }

    @Override
    public final void run() {

        dialog.dismiss();

        Intent intent = new Intent(activity, CustomSkinActivity.class);
        // Whatever receives this result must read the path under this exact extra key.
        intent.putExtra("CopperImagePath", targetFile.getPath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
