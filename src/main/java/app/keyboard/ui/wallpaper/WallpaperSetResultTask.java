/*
 * Runs on the UI thread after a wallpaper set attempt. It shows the failure or the success toast
 * according to the flag, then dismisses the setter's dialog, so the dialog closes either way.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;

import android.widget.Toast;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ToastUtils;

final class WallpaperSetResultTask implements Runnable {
    final WallpaperSetter wallpaperSetter;
    final boolean failed;

    WallpaperSetResultTask(WallpaperSetter wallpaperSetter, boolean failed) {
        this.wallpaperSetter = wallpaperSetter;
        this.failed = failed;
    }

    @Override
    public final void run() {
        if (failed) {
            ToastUtils.makeText(AnyApplication.getInstance(), R.string.apply_fail, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(AnyApplication.getInstance(), R.string.apply_notification, Toast.LENGTH_SHORT).show();
        }
        wallpaperSetter.dialog.dismiss();
    }
}
