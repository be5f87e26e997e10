package app.keyboard.ui.theme;

final class ReloadRunnable implements Runnable {
    final DelayedAnimationConsumer owner;

    ReloadRunnable(DelayedAnimationConsumer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThemeCategoryActivity.animateCrossStar(owner.activity, owner.activity.crossStar3Image);
    }
}
