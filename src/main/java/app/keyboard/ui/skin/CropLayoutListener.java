/*
 * Once the cropper's content layout has been laid out, limits how far the image view can be
 * dragged vertically, then unregisters itself so this runs for one layout pass only.
 */
package app.keyboard.ui.skin;

import android.os.Build;
import android.view.ViewTreeObserver;

final class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SkinBgCropperActivity activity;

    CropLayoutListener(SkinBgCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Half the height left over around the keyboard area. For example, a content height of
        // 1600 and a keyboard height of 600 give deltaY 500, so translation is bounded to
        // -500..500.
        float deltaY = activity.contentLayout.getHeight() / 2.f - activity.keyboardHeight / 2.f;
        activity.imageView.setMaxDeltaYTrans(deltaY);
        activity.imageView.setMinDeltaYTrans(-deltaY);

        ViewTreeObserver vto = activity.contentLayout.getViewTreeObserver();

        // removeOnGlobalLayoutListener exists from API 16; older devices need the deprecated
        // method name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vto.removeOnGlobalLayoutListener(this);
        } else {
            //noinspection deprecation
            vto.removeGlobalOnLayoutListener(this);
        }
    }
}
