/*
 * When the category adapter has a load-error holder, this task stops the holder's animation and
 * starts loading a Lottie composition. That composition is delivered to a
 * WallpaperLottieOnceListener for the adapter, and the try-again text is shown. With no holder,
 * the task does nothing.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.utils.FileUtils;

final class WallpaperCategoryTryAgainTask implements Runnable {
    private final WallpaperCategoryFragment fragment;

    WallpaperCategoryTryAgainTask(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WallpaperCategoryAdapter adapter = fragment.adapter;
        if (adapter.loadErrorHolder != null) {
            adapter.loadErrorHolder.animationView.cancelAnimation();
            com.airbnb.lottie.LottieComposition.Factory.fromJsonString(FileUtils.readString(""),
                    new WallpaperLottieOnceListener(adapter));
            // The text is shown straight away, without waiting for the composition to finish
            // loading.
            adapter.loadErrorHolder.tryAgainTextView.setVisibility(View.VISIBLE);
        }
    }
}
