/*
 * Applies a wallpaper from an image URL. It shows an "applying" dialog, then has Glide decode the
 * image as a bitmap and passes it to WallpaperTarget with the dialog. That target sets the
 * wallpaper and dismisses the dialog.
 */
package app.keyboard.ui.wallpaper;

import app.keyboard.R;

import android.app.Activity;
import android.app.Dialog;

import com.android.inputmethod.common.listener.ThemeSelectListener;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;
import com.bumptech.glide.Glide;

final class WallpaperApplier implements ThemeSelectListener {
    final Activity activity;

    WallpaperApplier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThemeSelected(String url, boolean fromOnline) {
        Dialog downloadingDialog = ThemeDialogs.showSavingDialogWithMessage(activity,
                R.string.applying);
        Glide.with(activity)
                .asBitmap().load(url)
                .into(new WallpaperTarget(activity, downloadingDialog));
    }
}
