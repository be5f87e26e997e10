package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideScaleUpdater implements ValueAnimator.AnimatorUpdateListener {

    GuideScaleUpdater(GuideActivity1 guideActivity, int startY, float scale) {
        this.guide = guideActivity;
        this.startY = startY;
        this.scale = scale;
    }

    private final GuideActivity1 guide;
    
    private final int startY;
    
    private final float scale;

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedY = (float) (Float) valueAnimator.getAnimatedValue();
        guide.tipView.setY(animatedY);
        guide.tipView.setScaleX((animatedY - startY) / scale);
        guide.tipView.setScaleY(guide.tipView.getScaleX());
    }
}
