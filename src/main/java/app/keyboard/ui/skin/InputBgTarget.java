/*
 * Glide target that applies a loaded bitmap both as the keyboard preview's input background and as
 * the activity's preview bitmap.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class InputBgTarget extends SimpleTarget {

    final CustomSkinActivity activity;

    InputBgTarget(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource,
                                      @Nullable Transition transition) {
        // The raw SimpleTarget passes an Object, so this cast relies on the request being for a
        // Bitmap.
        Bitmap bitmap = (Bitmap) resource;
        // Wrapping the bitmap with the activity's resources gives the drawable the display's
        // density for scaling.
        Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
        activity.keyboardView.setInputMainBg(drawable);
        activity.setPreviewBitmap(bitmap);
    }
}
