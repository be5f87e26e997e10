/*
 * Glide target that, when an image for a theme add-on finishes loading, shows it in the image view
 * and then tells the download service to update that theme through the adapter's context.
 */
package app.keyboard.ui.theme;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.service.DownloadService;

final class LocalThemeImageTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final LocalThemeAdapter adapter;
    final ImageView view;
    final ThemeAddOn addon;

    LocalThemeImageTarget(LocalThemeAdapter adapter, ImageView view, ThemeAddOn addon) {
        this.adapter = adapter;
        this.view = view;
        this.addon = addon;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, com.bumptech.glide.request.transition.Transition transition) {
        final Drawable drawable = (Drawable) resource;
        // The image is shown first; the theme update request follows on every successful load of
        // this target, so reloading the same image asks for the update again.
        this.view.setImageDrawable(drawable);
        // Uses the adapter's context and the add-on's themeId as they are when the load completes.
        DownloadService.updateTheme(adapter.context, this.addon.themeId);
    }
}
