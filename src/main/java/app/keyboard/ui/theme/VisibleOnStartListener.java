/*
 * Makes a given image visible when an animation starts, before the base class callback runs.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class VisibleOnStartListener extends AnimatorListenerAdapter {
  final ThemeCategoryActivity activity;
  final ImageView view;

  VisibleOnStartListener(ThemeCategoryActivity activity, ImageView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    view.setVisibility(View.VISIBLE);
    super.onAnimationStart(animation);
  }
}
