/*
 * Animates enableTextView from a float fraction f. Each frame moves the view to startY plus
 * distance times f and sets its alpha to f. It also sizes the view to a square whose side is
 * guideEnableTextViewHeight times f.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class GuideThemeSlideInAnimator implements ValueAnimator.AnimatorUpdateListener {
    private final GuideThemeActivity activity;
    private final float distance;
    private final ViewGroup.LayoutParams layoutParams;
    private final int startY;

    GuideThemeSlideInAnimator(GuideThemeActivity guideThemeActivity, int startY, float distance, ViewGroup.LayoutParams layoutParams) {
        this.activity = guideThemeActivity;
        this.startY = startY;
        this.distance = distance;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        GuideThemeActivity guideThemeActivity = this.activity;
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        guideThemeActivity.enableTextView.setY(startY + distance * floatValue);
        guideThemeActivity.enableTextView.setAlpha(floatValue);
        // Width also uses the height field, so the view stays square. With height 120, startY
        // 1000, distance -200 and f 0.5, the view sits at 900, is 60 by 60, and is half
        // transparent.
        layoutParams.width = Math.round(((float) guideThemeActivity.guideEnableTextViewHeight) * floatValue);
        layoutParams.height = Math.round(((float) guideThemeActivity.guideEnableTextViewHeight) * floatValue);
        guideThemeActivity.enableTextView.setLayoutParams(layoutParams);
    }
}
