/*
 * Holds the output at 0 for the first three quarters, then rises linearly to 1; for example, input
 * 0.875 gives 1 − 0.125/0.25 = 0.5.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Interpolator;

final class LateStartInterpolator implements Interpolator {

    final StickerCategoryActivity activity;

    LateStartInterpolator(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getInterpolation(float input) {
        if (input > 0.75f) {
            return 1.0f - (1.0f - input) / 0.25f;
        }
        return 0.0f;
    }
}
