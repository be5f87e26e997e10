/*
 * Holds the animation at its start value for the first 75% of the time, then runs linearly to the
 * end in the last quarter.
 */
package app.keyboard.ui;

import android.view.animation.Interpolator;

final class LateStartInterpolator implements Interpolator {
    final MainActivityTwo activity;

    LateStartInterpolator(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public float getInterpolation(final float input) {
        if (input > 0.75F) {
            // Example: input 0.875 gives v = 0.125 / 0.25 = 0.5, so 0.5 is returned; input 1
            // returns 1.
            final float v = (1.0F - input) / 0.25F;
            return 1.0F - v;
        }
        return 0.0F;
    }
}
