package app.keyboard.ui;

import android.view.View;

import com.airbnb.lottie.i;
import com.android.inputmethod.common.utils.AnimationSourceUtils;

final class LoadErrorAnimationRunnable implements Runnable {
    private final LoadErrorViewHolder holder;

    LoadErrorAnimationRunnable(final LoadErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.animationView.d();
        i.a(AnimationSourceUtils.getSource(""), "").a(new
                LottieRepeatResultListener(holder));
        holder.tryAgainTextView.setVisibility(View.VISIBLE);
    }
}
