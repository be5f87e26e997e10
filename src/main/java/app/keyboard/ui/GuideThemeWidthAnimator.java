/*
 * On each frame, sets the stored LayoutParams' width from a float animated value, rounded to the
 * nearest pixel, and reapplies them to enableTextView.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class GuideThemeWidthAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final GuideThemeActivity activity;
    private final ViewGroup.LayoutParams layoutParams;

    GuideThemeWidthAnimator(GuideThemeActivity guideThemeActivity, ViewGroup.LayoutParams layoutParams) {
        this.activity = guideThemeActivity;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideThemeActivity guideThemeActivity = this.activity;
        // Math.round turns 120.5f into 121 and 120.4f into 120; an int-valued animator would fail
        // this Float cast.
        layoutParams.width = Math.round(((Float) valueAnimator.getAnimatedValue()).floatValue());
        guideThemeActivity.enableTextView.setLayoutParams(layoutParams);
    }
}
