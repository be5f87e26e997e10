/*
 * Copies each animated value to the enable text view's absolute Y; like the X updater, it needs a
 * Float-valued animator.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideYUpdater implements ValueAnimator.AnimatorUpdateListener {

    GuideYUpdater(GuideThemeActivity guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideThemeActivity guide;

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        guide.enableTextView.setY((Float) valueAnimator.getAnimatedValue());
    }
}
