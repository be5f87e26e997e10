package app.keyboard.ui;

import com.airbnb.lottie.ac;
import com.airbnb.lottie.h;

final class LottieErrorResultListener implements ac {
    private final LoadErrorViewHolder holder;

    LottieErrorResultListener(final LoadErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(final Object result) {
        h composition = (h) result;
        if (composition != null) {
            holder.animationView.setComposition(composition);
            holder.animationView.setRepeatCount(-1);
            holder.animationView.a();
        }
    }
}
