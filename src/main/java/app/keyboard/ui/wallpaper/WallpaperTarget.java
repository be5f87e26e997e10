/*
 * Glide target for the downloaded wallpaper bitmap. On success it hands the bitmap and the
 * progress dialog to WallpaperSetter on the shared BackgroundTasks executor. On failure it shows a
 * toast and dismisses the dialog at once.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.ToastUtils;

final class WallpaperTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final Activity activity;
    final Dialog dialog;

    WallpaperTarget(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The dialog stays open here; WallpaperSetResultTask dismisses it once the set attempt
        // ends.
        BackgroundTasks.getInstance().getExecutor().execute(new WallpaperSetter(activity, bitmap, dialog));
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ToastUtils.makeText(AnyApplication.getInstance(), 2131689562,
                Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
