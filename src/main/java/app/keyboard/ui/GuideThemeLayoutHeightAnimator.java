/*
 * Does the same frame-by-frame height update as GuideThemeHeightAnimator. The difference is that
 * it reads enableTextView's current LayoutParams on every frame instead of holding one object, so
 * it follows any params the view gets later.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class GuideThemeLayoutHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final GuideThemeActivity activity;

    GuideThemeLayoutHeightAnimator(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideThemeActivity guideThemeActivity = this.activity;
        // Requires an Integer animated value, as produced by ValueAnimator.ofInt.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = guideThemeActivity.enableTextView.getLayoutParams();
        layoutParams.height = intValue;
        guideThemeActivity.enableTextView.setLayoutParams(layoutParams);
    }
}
