/*
 * Scales a drawable's bitmap to the activity's preview width and height, then passes the result
 * back to the activity on the UI thread.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.utils.ImageUtils;

final class BitmapScaleTask implements Runnable {
    private final CustomSkinActivity activity;
    private final Drawable drawable;

    BitmapScaleTask(CustomSkinActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // The cast assumes the drawable is a BitmapDrawable; any other drawable type throws
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap preview = ImageUtils.scaleBitmap(bitmapDrawable.getBitmap(), activity.previewWidth, activity.previewHeight);
        // setPreviewBitmap touches views, so it is posted to the UI thread rather than called from
        // whatever thread runs this task.
        activity.runOnUiThread(() -> activity.setPreviewBitmap(preview));
    }
}
