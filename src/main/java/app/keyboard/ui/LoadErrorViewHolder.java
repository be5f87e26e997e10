/*
 * View holder for a load-failure row, showing a Lottie animation and a try-again text.
 * startLoadingAnimation hides the text and loads a composition, handing the result to
 * LottieErrorResultListener. scheduleRetry posts LoadErrorAnimationRunnable on the animation view
 * after 500 ms.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.utils.FileUtils;

/**
 * 加载失败状态
 */
public class LoadErrorViewHolder extends RecyclerView.ViewHolder{

    public LottieAnimationView animationView;
    public TextView tryAgainTextView;
    public LoadErrorViewHolder(View itemView) {
        super(itemView);
        animationView = (LottieAnimationView) itemView.findViewById(R.id.lottie_animation_view);
        tryAgainTextView = (TextView) itemView.findViewById(R.id.try_again_text_view);
    }

    public static LoadErrorViewHolder create(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new LoadErrorViewHolder(layoutInflater.inflate(R.layout.common_load_error_layout, parent, false));
    }

    public final void startLoadingAnimation() {
        // Stops any running animation before the new composition arrives; fromJsonString returns a
        // task whose listener receives the parsed composition.
        animationView.cancelAnimation();
        com.airbnb.lottie.LottieCompositionFactory.fromJsonString(FileUtils.readString(""), "").addListener(new LottieErrorResultListener(this));
        tryAgainTextView.setVisibility(View.GONE);
    }

    public final void scheduleRetry() {
        // View.postDelayed runs the runnable on the UI thread after the 500 ms delay.
        animationView.postDelayed(new LoadErrorAnimationRunnable(this), 500L);
    }
}
