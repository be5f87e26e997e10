/*
 * Glide target that, once a bitmap is loaded, sets the keyboard preview's input background from
 * the file and shows the loaded bitmap as the activity's preview.
 */
package app.keyboard.ui.skin;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

final class FileBgTarget extends SimpleTarget {
    final CustomSkinActivity activity;
    final File file;

    FileBgTarget(CustomSkinActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource,
                                      @Nullable Transition transition) {
        // The raw SimpleTarget delivers an Object, so the Glide request must have been made for a
        // Bitmap or this cast throws.
        Bitmap bitmap = (Bitmap) resource;
        activity.keyboardView.setInputMainBg(file);
        activity.setPreviewBitmap(bitmap);
    }
}
