/*
 * Resets the category screen's load-error view: stops its current animation, starts loading a new
 * Lottie composition that plays with one repeat, and shows the try-again text.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.FileUtils;

final class ThemeCategoryLoadingTask implements Runnable {

    private final ThemeCategoryFragment fragment;

    ThemeCategoryLoadingTask(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The fragment's adapter is used without a null check, so it must exist when this task
        // runs.
        final ThemeCategoryAdapter adapter = fragment.categoryAdapter;
        if (adapter.loadErrorViewHolder != null) {
            adapter.loadErrorViewHolder.animationView.cancelAnimation();
            // The composition loads asynchronously; the once-listener plays it later, after this
            // method has already returned.
            com.airbnb.lottie.LottieComposition.Factory.fromJsonString(
                FileUtils.readString(""),
                new LottieOnceAnimationListener(adapter)
            );
            // The try-again text is shown right away, without waiting for the new composition to
            // load.
            adapter.loadErrorViewHolder.tryAgainTextView.setVisibility(View.VISIBLE);
        }
    }
}
