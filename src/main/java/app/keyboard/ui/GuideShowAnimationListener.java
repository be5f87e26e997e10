/*
 * Runs step one of the guide: when lottieView2 starts, the enable button is placed, given its
 * first click handler and animated in two stages, a slide as long as lottieView2 then a 300 ms
 * widening; when lottieView2 ends, playback passes to lottieView3 and lottieView2 is removed.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.common.utils.DensityUtils;

final class GuideShowAnimationListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    GuideShowAnimationListener(final GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.lottieView2.setVisibility(View.VISIBLE);
        GuideThemeActivity guide = activity;
        // The slide uses this so it lasts exactly as long as lottieView2.
        long duration = guide.lottieView2.getDuration();

        guide.enableTextView.setOnClickListener(new GuideThemeFirstClickListener(guide));

        // Positions are scaled from a 1920px-high layout
        int enableViewToY = Math.round(DensityUtils.getScreenHeight(guide) / 1920F * 735F);
        float cardHeight = DensityUtils.getScreenHeight(guide) / 1920F * 800F;
        guide.enableTextView.setY(enableViewToY);
        ValueAnimator slideIn = ValueAnimator.ofFloat(0F, 1F);
        // One LayoutParams instance is shared by both update listeners.
        ViewGroup.LayoutParams lp = guide.enableTextView.getLayoutParams();
        slideIn.addUpdateListener(new GuideThemeSlideInAnimator(guide, enableViewToY, cardHeight, lp));
        slideIn.setDuration(duration);

        // Widen runs from the stored button height to the stored button width.
        ValueAnimator widen = ValueAnimator.ofFloat(guide.guideEnableTextViewHeight, guide.guideEnableTextViewWidth);
        widen.addUpdateListener(new GuideThemeWidthAnimator(guide, lp));
        widen.setDuration(300);
        // GuideStartListener fires as widening begins, which is after the slide ends.
        widen.addListener(new GuideStartListener(guide));

        AnimatorSet set = new AnimatorSet();
        // GuideEnableButtonListener keeps the button disabled and blank until both stages finish.
        set.addListener(new GuideEnableButtonListener(guide));
        // before() makes widen start only once slideIn has ended.
        set.play(slideIn).before(widen);
        set.start();


    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without lottieView3 the hand-off is skipped and lottieView2 stays in the layout.
        if (activity.lottieView3 != null) {
            activity.lottieView3.playAnimation();
            activity.guideThemeMainRelativeLayout.removeView(activity.lottieView2);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
