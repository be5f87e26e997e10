/*
 * Cuts out the part of the cropper's image view that lies under the keyboard-sized mask, taking it
 * from the view's drawing cache. It then shows a saving dialog and saves the cut bitmap on the
 * background executor through SaveBitmapTask. That task later closes the dialog on the UI thread
 * through SaveSuccessTask or SaveFailedTask.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.android.inputmethod.common.utils.BackgroundTasks;
import com.android.inputmethod.common.utils.ToastUtils;
import com.android.inputmethod.common.utils.dialog.ThemeDialogs;

final class CropClickListener implements View.OnClickListener {
    private final SkinBgCropperActivity activity;

    CropClickListener(SkinBgCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        int[] contentLocation = new int[2];
        activity.imageView.getLocationInWindow(contentLocation);
        int[] maskLocation = new int[2];
        activity.maskView.getLocationInWindow(maskLocation);

        View mBmpView = activity.imageView;
        // Both locations are window coordinates, so their difference is the mask's offset inside
        // the image view. For example, a mask at (0, 700) over an image at (0, 200) gives x 0 and
        // y 500.
        int x = maskLocation[0] - contentLocation[0];
        int y = maskLocation[1] - contentLocation[1];
        int width = activity.keyboardWidth;
        int height = activity.keyboardHeight;

        Bitmap bitmap = null;
        mBmpView.setDrawingCacheEnabled(true);
        mBmpView.buildDrawingCache();
        Bitmap bmp = mBmpView.getDrawingCache();
        if (bmp != null) {
            // Clips the crop to the cache bounds. With a 1080 px wide cache, x 100 and keyboard
            // width 1080, width becomes 980.
            if (x + width > bmp.getWidth()) {
                width = bmp.getWidth() - x;
            }
            if (y + height > bmp.getHeight()) {
                height = bmp.getHeight() - y;
            }
            bitmap = Bitmap.createBitmap(bmp, x, y, width, height);
            mBmpView.destroyDrawingCache();
        }
        // A null drawing cache leaves bitmap null, so the user gets a failure toast, no dialog
        // appears and nothing is saved.
        if (bitmap == null) {
            ToastUtils.makeText(activity, R.string.apply_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = ThemeDialogs.showSavingDialog(activity);

        BackgroundTasks.getInstance().getExecutor().execute(new SaveBitmapTask(activity, bitmap, dialog));
    }
}
