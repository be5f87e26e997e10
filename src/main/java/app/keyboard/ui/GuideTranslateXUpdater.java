package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideTranslateXUpdater implements ValueAnimator.AnimatorUpdateListener {

    GuideTranslateXUpdater(GuideActivity1 guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideActivity1 guide;

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        guide.guideView.setTranslationX((float) (Float) valueAnimator.getAnimatedValue());
    }
}
