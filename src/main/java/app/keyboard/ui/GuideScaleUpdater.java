/*
 * Moves the guide's enable-tip text view to each animated Y. It scales the view uniformly by the
 * view's distance from startY divided by scale.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    GuideScaleUpdater(GuideThemeActivity guideActivity, int startY, float scale) {
        this.guide = guideActivity;
        this.startY = startY;
        this.scale = scale;
    }

    private final GuideThemeActivity guide;
    
    private final int startY;
    
    private final float scale;

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedY = (Float) valueAnimator.getAnimatedValue();
        guide.enableTipTextView.setY(animatedY);
        // With startY 100 and scale 200, the view has scale 1 at Y 300 and scale 0 at Y 100;
        // scaleY copies scaleX.
        guide.enableTipTextView.setScaleX((animatedY - startY) / scale);
        guide.enableTipTextView.setScaleY(guide.enableTipTextView.getScaleX());
    }
}
