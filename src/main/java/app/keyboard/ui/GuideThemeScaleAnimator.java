/*
 * Applies one float animated value to both the vertical scale and the alpha of enableTipTextView.
 * At 0.5 the tip is half height and half transparent; at 0 it is flat and invisible.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideThemeScaleAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final GuideThemeActivity activity;

    GuideThemeScaleAnimator(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideThemeActivity guideThemeActivity = this.activity;
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        guideThemeActivity.enableTipTextView.setScaleY(floatValue);
        guideThemeActivity.enableTipTextView.setAlpha(floatValue);
    }
}
