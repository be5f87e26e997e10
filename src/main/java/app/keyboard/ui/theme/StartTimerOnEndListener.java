/*
 * Animator listener held by a RevealAnimatorListener. When the animation it is attached to ends,
 * it calls startTimer on that parent's activity.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class StartTimerOnEndListener extends AnimatorListenerAdapter {
  final RevealAnimatorListener parent;

  StartTimerOnEndListener(RevealAnimatorListener listener) {
    parent = listener;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // The activity timer restarts only once the stars fade-in has ended.
    parent.activity.startTimer();
  }
}
