package app.keyboard.ui.wallpaper;

import app.keyboard.R;

import android.app.Activity;
import android.app.Dialog;

import com.android.inputmethod.common.listener.ThemeSelectListener;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;
import com.bumptech.glide.e_2;

final class WallpaperApplier implements ThemeSelectListener {
    final Activity activity;

    WallpaperApplier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void applyFromUrl(String url, boolean fromOnline) {
        Dialog downloadingDialog = ThemeDialogs.showSavingDialogWithMessage(activity,
                R.string.applying);
        e_2.a(activity)
                .d().a(url)
                .a(new WallpaperTarget(activity, downloadingDialog), null);
    }
}
