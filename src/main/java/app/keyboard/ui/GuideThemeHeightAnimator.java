/*
 * On each animation frame, writes the animated value into the height of the LayoutParams given at
 * construction. It then reapplies them to enableTextView, which makes the view lay out again.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class GuideThemeHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final GuideThemeActivity activity;
    private final ViewGroup.LayoutParams layoutParams;

    GuideThemeHeightAnimator(GuideThemeActivity guideThemeActivity, ViewGroup.LayoutParams layoutParams) {
        this.activity = guideThemeActivity;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideThemeActivity guideThemeActivity = this.activity;
        // The value must be an Integer, so the driving animator has to be created with int values;
        // a float animator would fail this cast.
        layoutParams.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        guideThemeActivity.enableTextView.setLayoutParams(layoutParams);
    }
}
