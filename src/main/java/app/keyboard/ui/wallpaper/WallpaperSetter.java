/*
 * Sets a decoded bitmap as the system wallpaper on whatever thread runs it. The outcome is then
 * posted back to the activity's UI thread, where WallpaperSetResultTask shows a toast and closes
 * the dialog.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.android.inputmethod.common.utils.LogUtils;

final class WallpaperSetter implements Runnable {
    final Activity activity;
    final Bitmap bitmap;
    final Dialog dialog;

    WallpaperSetter(Activity activity, Bitmap bitmap, Dialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        boolean failed;
        try {
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            failed = false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.logException(throwable);
            failed = true;
        }
        activity.runOnUiThread(new WallpaperSetResultTask(this, failed));
    }
}
