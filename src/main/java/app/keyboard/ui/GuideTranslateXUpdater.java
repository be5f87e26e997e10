/*
 * Copies each animated value to the enable text view's translationX, so the view slides
 * horizontally with the animator; the animator must produce Float values or the cast throws.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideTranslateXUpdater implements ValueAnimator.AnimatorUpdateListener {

    GuideTranslateXUpdater(GuideThemeActivity guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideThemeActivity guide;

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        guide.enableTextView.setTranslationX((Float) valueAnimator.getAnimatedValue());
    }
}
