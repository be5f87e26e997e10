/*
 * Holds an animation at its start for the first 60% of its time, then runs it linearly to the end.
 */
package app.keyboard.ui.theme;

import android.view.animation.Interpolator;

final class DelayedInterpolator implements Interpolator {
    final ThemeCategoryActivity activity;

    DelayedInterpolator(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getInterpolation(float input) {
        if (input > 0.6f) {
            // Rescales the last 40% to 0..1: input 0.8 gives 1 - 0.2/0.4 = 0.5, and input 1.0
            // gives 1.0.
            return 1.0f - (1.0f - input) / 0.4f;
        }
        return 0.0f;
    }
}
