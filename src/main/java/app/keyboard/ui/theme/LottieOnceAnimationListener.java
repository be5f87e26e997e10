/*
 * When a Lottie composition finishes loading, puts it on the category adapter's load-error
 * animation view and plays it with a single repeat.
 */
package app.keyboard.ui.theme;

final class LottieOnceAnimationListener implements com.airbnb.lottie.OnCompositionLoadedListener {

    private final ThemeCategoryAdapter adapter;

    LottieOnceAnimationListener(ThemeCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        // The holder is looked up at callback time, so it must still exist on the adapter when
        // loading completes.
        adapter.loadErrorViewHolder.animationView.setComposition(composition);
        // A repeat count of 1 means the animation plays once and then repeats once more, two runs
        // in all.
        adapter.loadErrorViewHolder.animationView.setRepeatCount(1);
        adapter.loadErrorViewHolder.animationView.playAnimation();
    }
}
