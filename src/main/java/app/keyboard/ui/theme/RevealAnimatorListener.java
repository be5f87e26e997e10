/*
 * Fades the stars image in once another animation ends, but only when built with revealOnEnd set.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class RevealAnimatorListener extends AnimatorListenerAdapter {
  final ThemeCategoryActivity activity;
  final boolean revealOnEnd;

  RevealAnimatorListener(ThemeCategoryActivity activity, boolean revealOnEnd) {
    this.activity = activity;
    this.revealOnEnd = revealOnEnd;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);

    if (revealOnEnd) {
      // The fade runs from 0 to 1, starting 100 ms after the end and lasting 300 ms. Its start
      // listener makes the image visible. Storing it in activity.animators keeps a handle on it
      // after it starts.
      ObjectAnimator starsAlpha = ObjectAnimator.ofFloat(activity.starsImage, "Alpha", 0, 1);
      starsAlpha.setStartDelay(100);
      starsAlpha.setDuration(300);
      starsAlpha.addListener(new ShowViewOnStartListener(this));
      starsAlpha.addListener(new StartTimerOnEndListener(this));
      starsAlpha.start();
      activity.animators.add(starsAlpha);
    }
  }
}
