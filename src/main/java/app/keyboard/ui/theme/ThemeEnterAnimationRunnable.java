/*
 * Plays the entry animation: the hat, stars, stick and three cross-star images slide back to their
 * layout position and fade in, all together. While activity.animationsSuspended is set, the run
 * starts nothing.
 */
package app.keyboard.ui.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class ThemeEnterAnimationRunnable implements Runnable {
  private final ThemeCategoryActivity activity;

  ThemeEnterAnimationRunnable(ThemeCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    AnimatorSet set = new AnimatorSet();

    if (!activity.animationsSuspended) {
      // With a single value, ofFloat treats it as the end value and reads the start from the view
      // at start time. So each view moves from its current translationX to 0 and its current alpha
      // to 1. For example, a view at translationX 120 and alpha 0 ends at 0 and 1.
      ObjectAnimator hat_x = ObjectAnimator.ofFloat(activity.magicHatImage, "translationX", 0);
      ObjectAnimator hat_alpha = ObjectAnimator.ofFloat(activity.magicHatImage, "alpha", 1);

      ObjectAnimator stars_x = ObjectAnimator.ofFloat(activity.starsImage, "translationX", 0);
      ObjectAnimator stars_alpha = ObjectAnimator.ofFloat(activity.starsImage, "alpha", 1);

      ObjectAnimator stick_x = ObjectAnimator.ofFloat(activity.magicStickImage, "translationX", 0);
      ObjectAnimator stick_alpha = ObjectAnimator.ofFloat(activity.magicStickImage, "alpha", 1);

      ObjectAnimator star1_x = ObjectAnimator.ofFloat(activity.crossStar1Image, "translationX", 0);
      ObjectAnimator star1_alpha = ObjectAnimator.ofFloat(activity.crossStar1Image, "alpha", 1);

      ObjectAnimator star2_x = ObjectAnimator.ofFloat(activity.crossStar2Image, "translationX", 0);
      ObjectAnimator star2_alpha = ObjectAnimator.ofFloat(activity.crossStar2Image, "alpha", 1);

      ObjectAnimator star3_x = ObjectAnimator.ofFloat(activity.crossStar3Image, "translationX", 0);
      ObjectAnimator star3_alpha = ObjectAnimator.ofFloat(activity.crossStar3Image, "alpha", 1);

      // One duration on the set applies to all twelve animators, so they all take 500 ms.
      set.setDuration(500);

      set.playTogether(
          hat_x, hat_alpha,
          stars_x, stars_alpha,
          stick_x, stick_alpha,
          star1_x, star1_alpha,
          star2_x, star2_alpha,
          star3_x, star3_alpha
      );
      set.start();
      // The running set is stored in activity.animators alongside the other animators.
      activity.animators.add(set);
    }
  }
}
