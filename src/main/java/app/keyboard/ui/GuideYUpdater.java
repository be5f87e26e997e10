package app.keyboard.ui;

import android.animation.ValueAnimator;

final class GuideYUpdater implements ValueAnimator.AnimatorUpdateListener {

    GuideYUpdater(GuideActivity1 guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideActivity1 guide;

    @Override public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        guide.guideView.setY((float) (Float) valueAnimator.getAnimatedValue());
    }
}
