/*
 * Glide target for a local theme preview: once the image loads, it stores the drawable in the
 * adapter's cache under the list position, then shows it in the given image view.
 */
package app.keyboard.ui.theme;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

final class LocalThemeBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final LocalThemeAdapter adapter;
    final int position;
    final ImageView view;

    LocalThemeBitmapTarget(LocalThemeAdapter adapter, int position, ImageView view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        // Glide hands back an untyped resource; anything other than a Drawable fails this cast
        // with a ClassCastException.
        final Drawable drawable = (Drawable) resource;
        // The drawable is cached before it is displayed, so the adapter's cache holds it even if
        // the view has been reused for another row.
        this.adapter.drawableCache.put(this.position, drawable);
        this.view.setImageDrawable(drawable);
    }
}
