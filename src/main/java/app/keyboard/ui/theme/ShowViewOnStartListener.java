/*
 * Makes the stars image visible when the fade started by RevealAnimatorListener begins, so the
 * fade from alpha 0 can show.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewOnStartListener extends AnimatorListenerAdapter {
  final RevealAnimatorListener parent;

  ShowViewOnStartListener(RevealAnimatorListener listener) {
    parent = listener;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    parent.activity.starsImage.setVisibility(View.VISIBLE);
    super.onAnimationStart(animation);
  }
}
