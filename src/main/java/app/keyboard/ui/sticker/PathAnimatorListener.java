/*
 * Moves an ImageView along a path. On each frame, the animator's current float is taken as a
 * distance along the PathMeasure's path, and the view's x and y are set to the point at that
 * distance.
 */
package app.keyboard.ui.sticker;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final StickerCategoryActivity activity;
    final PathMeasure measure;
    /**
     * A scratch array reused on every frame; getPosTan writes the x and y of the point into it.
     */
    final float[] position;
    final ImageView view;

    PathAnimatorListener(
            StickerCategoryActivity activity,
            PathMeasure measure,
            float[] position,
            ImageView view) {
        this.activity = activity;
        this.measure = measure;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float point = (float) animation.getAnimatedValue();
        measure.getPosTan(point, position, null);
        view.setX(position[0]);
        view.setY(position[1]);
    }
}
