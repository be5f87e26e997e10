package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class GuideThemeSlideInAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final GuideThemeActivity activity;
    private final float distance;
    private final ViewGroup.LayoutParams layoutParams;
    private final int startY;

    GuideThemeSlideInAnimator(GuideThemeActivity guideThemeActivity, int i, float f, ViewGroup.LayoutParams layoutParams) {
        this.activity = guideThemeActivity;
        this.startY = i;
        this.distance = f;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideThemeActivity guideThemeActivity = this.activity;
        int i = this.startY;
        float f = this.distance;
        ViewGroup.LayoutParams layoutParams = this.layoutParams;
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        guideThemeActivity.enableTextView.setY(i + f * floatValue);
        guideThemeActivity.enableTextView.setAlpha(floatValue);
        layoutParams.width = Math.round(((float) guideThemeActivity.guideEnableTextViewHeight) * floatValue);
        layoutParams.height = Math.round(((float) guideThemeActivity.guideEnableTextViewHeight) * floatValue);
        guideThemeActivity.enableTextView.setLayoutParams(layoutParams);
    }
}
