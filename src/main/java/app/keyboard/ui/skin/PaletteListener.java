/*
 * When a palette has been generated from an image, sets the color picker to that palette's
 * dominant color.
 */
package app.keyboard.ui.skin;

import android.support.annotation.NonNull;
import android.support.v7.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
    final CustomSkinActivity activity;

    PaletteListener(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGenerated(@NonNull Palette palette) {
        // The argument is the fallback color returned when the palette has no dominant swatch.
        activity.colorPicker.setColor(palette.getDominantColor(0xFFF9D502));
    }
}
