package app.keyboard.ui;

import android.view.animation.Interpolator;

final class DelayedInterpolator implements Interpolator {

    DelayedInterpolator(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    // Stays at 0 for the first 60% of the animation, then rises linearly to 1.
    @Override public final float getInterpolation(float input) {
        if (input > 0.6f) {
            return 1 - (1 - input) / 0.4f;
        }
        return 0;
    }
}
