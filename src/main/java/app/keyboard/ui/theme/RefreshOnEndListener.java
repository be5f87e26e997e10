package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RefreshOnEndListener extends AnimatorListenerAdapter {
  final RevealAnimatorListener parent;

  RefreshOnEndListener(RevealAnimatorListener listener) {
    parent = listener;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // The activity timer restarts only once the stars fade-in has ended.
    parent.activity.startTimer();
  }
}
