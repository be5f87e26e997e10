/*
 * Moves an image along a path while a ValueAnimator runs. Each frame turns the animated distance
 * into a point on the path and places the view there.
 */
package app.keyboard.ui.theme;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ThemeCategoryActivity activity;
  final PathMeasure measure;
  final float[] points;
  final ImageView view;

  PathAnimatorUpdateListener(ThemeCategoryActivity activity, PathMeasure measure, float[] points,
      ImageView view) {
    this.activity = activity;
    this.measure = measure;
    this.points = points;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float value = (float) animation.getAnimatedValue();
    // The animated value is a distance along the measured path. getPosTan writes x and y into
    // points[0] and points[1], so the array needs at least two slots; passing null skips the
    // tangent.
    measure.getPosTan(value, points, null);
    // setX and setY set the absolute position, not an offset from the layout.
    view.setX(points[0]);
    view.setY(points[1]);
  }
}
