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

    GuideLottieListener(GuideActivity1 guide, boolean visible, TextView textView,
            Animator.AnimatorListener animatorListener) {
        this.guide = guide;
        this.visible = visible;
        this.textView = textView;
        this.listener = animatorListener;
    }

    final GuideActivity1 guide;

    final boolean visible;

    final TextView textView;

    final Animator.AnimatorListener listener;

    @Override public final void onAnimationStart(Animator animator) {
        if (visible) {
            GuideActivity1.onButtonAnimationStart(guide);
        }
        textView.setText(null);
        textView.setEnabled(false);
    }

    @Override public final void onAnimationEnd(Animator animator) {
        try {
            GuideActivity1 guide = this.guide;
            TextView textView = this.textView;
            Animator.AnimatorListener listener = this.listener;
            String json = FileUtils.readFile("");
            int[] size = LottieUtils.parseSize(json);
            int width = DensityUtils.getScreenWidth(guide);
            int height = Math.round(size[1] * width / size[0]);
            LottieAnimationView lottieAnimView = new LottieAnimationView(guide);
            guide.container.addView(lottieAnimView, 0,
                    ViewLayoutUtils.newLayoutParam(guide.container, 0, 0));
            lottieAnimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Center the animation over the text view, shifted up by a tenth of its height.
            ViewLayoutUtils.placeAnimViewAt(lottieAnimView,
                    (int) (textView.getX() - (width - textView.getWidth()) / 2),
                    (int) (textView.getY() - (height - textView.getHeight()) / 2 - height * 0.1),
                    width, height);
            lottieAnimView.a(new LottieViewAnimListener(guide, lottieAnimView));
            if (listener != null) {
                lottieAnimView.a(listener);
            }
            lottieAnimView.setAnimationFromJson(json);
            lottieAnimView.a();
            this.guide.handler.post(new TipDrawableRunnable(this, this.textView));
            if (visible) {
                this.guide.handler.postDelayed(new GuideDelayedRunnable(this, this.textView), 1000);
            }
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
