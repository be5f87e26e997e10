/*
 * When a Lottie composition finishes loading, puts it on the category adapter's load-error
 * animation view and plays it in an endless loop.
 */
package app.keyboard.ui.theme;

final class LottieLoopAnimationListener implements com.airbnb.lottie.OnCompositionLoadedListener {

    private final ThemeCategoryAdapter adapter;

    LottieLoopAnimationListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        // The holder is read when the composition arrives, not at construction, so the adapter's
        // load-error view holder must still be set then.
        adapter.loadErrorViewHolder.animationView.setComposition(composition);
        // A repeat count of -1 makes Lottie repeat without end until the animation is cancelled.
        adapter.loadErrorViewHolder.animationView.setRepeatCount(-1);
        adapter.loadErrorViewHolder.animationView.playAnimation();
    }
}
