/*
 * Applies a loaded Lottie composition to the holder's animation view with repeat count 1, so it
 * plays once and repeats once; a null result is ignored.
 */
package app.keyboard.ui;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

final class LottieRepeatResultListener implements LottieListener<LottieComposition> {
    private final LoadErrorViewHolder holder;

    LottieRepeatResultListener(final LoadErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(final LottieComposition composition) {
        if (composition != null) {
            holder.animationView.setComposition(composition);
            holder.animationView.setRepeatCount(1);
            holder.animationView.playAnimation();
        }
    }
}
