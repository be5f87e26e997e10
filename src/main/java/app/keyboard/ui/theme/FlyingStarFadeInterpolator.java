/*
 * Interpolator that holds an animation at its start value for the first three quarters of its
 * time, then moves it linearly to the end value.
 */
package app.keyboard.ui.theme;

import android.view.animation.Interpolator;

final class FlyingStarFadeInterpolator implements Interpolator {
  final ThemeCategoryActivity activity;

  FlyingStarFadeInterpolator(ThemeCategoryActivity activity) {
    this.activity = activity;
  }

  // Stays at 0 for the first three quarters, then rises linearly to 1.
  @Override
  public final float getInterpolation(float x) {
    // For x = 0.875 the result is 1 - 0.125 / 0.25 = 0.5. For x = 0.75 the result is 0.
    if (x > 0.75f) {
      x = 1 - (1 - x) / 0.25f;
    } else {
      x = 0;
    }
    return x;
  }
}
