/*
 * Drives the guide's text-view animation. At its start it clears and disables the text view. At
 * its end it builds a Lottie view sized to the screen width, places it over the text view, plays
 * it, posts a tip-drawable update and re-enables the view. When visible is set, it also cancels
 * the guide's current animation at the start and calls restoreSize one second after the end. A
 * cancelled animation only re-enables the text view.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.CrashReporter;
import com.android.inputmethod.common.utils.DensityUtils;
import com.android.inputmethod.common.utils.FileUtils;
import com.android.inputmethod.common.utils.LottieUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;

final class GuideLottieListener implements Animator.AnimatorListener {

    GuideLottieListener(GuideThemeActivity guide, boolean visible, TextView textView,
            Animator.AnimatorListener animatorListener) {
        this.guide = guide;
        this.visible = visible;
        this.textView = textView;
        this.listener = animatorListener;
    }

    final GuideThemeActivity guide;

    /**
     * Controls both the cancelAnimation call at start and the delayed restoreSize after the end.
     */
    final boolean visible;

    final TextView textView;

    /**
     * Optional extra listener, attached to the Lottie view after the end listener; may be null.
     */
    final Animator.AnimatorListener listener;

    @Override public final void onAnimationStart(Animator animator) {
        if (visible) {
            guide.cancelAnimation();
        }
        textView.setText(null);
        // Stays disabled so the view ignores taps until the sequence finishes or is cancelled.
        textView.setEnabled(false);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        try {
            String json = FileUtils.readString("");
            int[] size = LottieUtils.getAnimationSize(json);
            int width = DensityUtils.getScreenWidth(guide);
            // Keeps the animation's aspect ratio at full screen width using integer arithmetic: a
            // 750x1334 animation on a 1080-pixel screen gives 1334*1080/750 = 1920. A zero width
            // in size divides by zero, and the catch below reports it.
            int height = Math.round(size[1] * width / size[0]);
            LottieAnimationView lottieAnimView = new LottieAnimationView(guide);
            // Index 0 puts it first in the frame layout, so the layout's other children draw over
            // it.
            guide.mainFrameLayout.addView(lottieAnimView, 0,
                    ViewLayoutUtils.newLayoutParam(guide.mainFrameLayout, 0, 0));
            lottieAnimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Center the animation over the text view, shifted up by a tenth of its height.
            ViewLayoutUtils.placeAnimViewAt(lottieAnimView,
                    (int) (textView.getX() - (width - textView.getWidth()) / 2),
                    (int) (textView.getY() - (height - textView.getHeight()) / 2 - height * 0.1),
                    width, height);
            lottieAnimView.addAnimatorListener(new GuideThemeLottieEndListener(guide, lottieAnimView));
            if (listener != null) {
                lottieAnimView.addAnimatorListener(listener);
            }
            lottieAnimView.setAnimationFromJson(json);
            lottieAnimView.playAnimation();
            // Posted, not run inline, so the icon is applied on a later pass of the guide's
            // handler.
            this.guide.handler.post(new TipDrawableRunnable(this, this.textView));
            if (visible) {
                this.guide.handler.postDelayed(this.guide::restoreSize, 1000);
            }
            // Only reached on success; if anything above throws, the error is printed and
            // reported, and the text view stays disabled.
            this.textView.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    @Override public final void onAnimationCancel(Animator animator) {
        this.textView.setEnabled(true);
    }

    @Override public final void onAnimationRepeat(Animator animator) {
    }
}
