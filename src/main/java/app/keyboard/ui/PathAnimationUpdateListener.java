/*
 * Moves an image along a path: each animation frame reads a distance, asks PathMeasure for the
 * point at that distance and places the image there.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivityTwo activity;
    final PathMeasure measure;
    final float[] points;

    final ImageView image;

    PathAnimationUpdateListener(final MainActivityTwo activity, final PathMeasure measure, final float[] points, final ImageView image) {
        this.activity = activity;
        this.measure = measure;
        this.points = points;
        this.image = image;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Float values; getPosTan pins distances below 0 or above the
        // path length to the ends.
        float value = (Float) animation.getAnimatedValue();
        // points needs at least two slots and is reused every frame; null skips the tangent.
        measure.getPosTan(value, points, null);
        // setX and setY put the image's top-left corner, not its centre, on the path point.
        image.setX(points[0]);
        image.setY(points[1]);
    }
}
