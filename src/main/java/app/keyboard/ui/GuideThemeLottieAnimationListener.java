/*
 * Listens to a button animation and, when it ends, places a full-width Lottie animation as the
 * first child of mainFrameLayout and updates the button. At start, the button is blanked and
 * disabled. At end, it gets the OK icon through a posted runnable, may have restoreSize scheduled
 * one second later, and is enabled again. An optional extra listener is attached to the Lottie
 * view, or called directly when there is nothing to play.
 */
package app.keyboard.ui;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.LogUtils;
import com.android.inputmethod.common.utils.LottieUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class GuideThemeLottieAnimationListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;
    /**
     * When true, restoreSize runs one second after the end handler.
     */
    final boolean dismissAfterDelay;
    /**
     * May be null. When set, it receives the Lottie view's events, or a direct start-then-end call
     * if no animation plays.
     */
    final Animator.AnimatorListener listener;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    GuideThemeLottieAnimationListener(GuideThemeActivity guideThemeActivity, Animator.AnimatorListener animatorListener, boolean dismissAfterDelay) {
        this.activity = guideThemeActivity;
        this.listener = animatorListener;
        this.dismissAfterDelay = dismissAfterDelay;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.activity.enableTextView.setText(null);
        this.activity.enableTextView.setEnabled(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            String json = FileUtils.readString("");
            // A missing animation is left out; its listener still runs, so the guide goes on.
            if (json != null && !json.isEmpty()) {
            int[] size = LottieUtils.getAnimationSize(json);
            int width = DensityUtils.getScreenWidth(this.activity);
            // Scales the animation to the screen width while keeping its aspect ratio: a 360 by
            // 240 animation on a 1080 px wide screen gives scale 3.0 and height 720.
            float scale = (float) width / size[0];
            int height = Math.round(size[1] * scale);
            LottieAnimationView lottieAnimationView = new LottieAnimationView(this.activity);
            // Index 0 makes it the first child, so later children are drawn over it.
            this.activity.mainFrameLayout.addView(lottieAnimationView, 0, ViewLayoutUtils.newLayoutParam(width, height));
            lottieAnimationView.setX(0.0f);
            // Anchor the animation to the bottom of the screen.
            lottieAnimationView.setY(DensityUtils.getScreenHeight(this.activity) - height);
            lottieAnimationView.addAnimatorListener(new GuideThemeLottieEndListener(this.activity, lottieAnimationView));
            if (this.listener != null) {
                lottieAnimationView.addAnimatorListener(this.listener);
            }
            lottieAnimationView.setAnimationFromJson(json);
            lottieAnimationView.playAnimation();
            } else if (this.listener != null) {
                this.listener.onAnimationStart(animator);
                this.listener.onAnimationEnd(animator);
            }
            // These steps run whether or not an animation was played.
            this.activity.handler.post(new GuideThemeButtonIconRunnable(this));
            if (this.dismissAfterDelay) {
                this.activity.handler.postDelayed(new GuideThemeDelayedRunnable(this), 1000);
            }
            this.activity.enableTextView.setEnabled(true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtils.logException(e);
        }
    }
}
