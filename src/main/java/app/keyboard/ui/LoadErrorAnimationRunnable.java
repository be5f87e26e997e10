/*
 * Stops the holder's current animation, starts loading a new Lottie composition from
 * AnimationSourceUtils and shows the try-again text straight away.
 */
package app.keyboard.ui;

import android.view.View;

import com.airbnb.lottie.LottieCompositionFactory;
import com.android.inputmethod.common.utils.AnimationSourceUtils;

final class LoadErrorAnimationRunnable implements Runnable {
    private final LoadErrorViewHolder holder;

    LoadErrorAnimationRunnable(final LoadErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.animationView.cancelAnimation();
        // LottieRepeatResultListener applies the result whenever the task completes, which can be
        // after the try-again text appears.
        LottieCompositionFactory.fromJsonString(AnimationSourceUtils.getSource(""), "").addListener(new
                LottieRepeatResultListener(holder));
        holder.tryAgainTextView.setVisibility(View.VISIBLE);
    }
}
