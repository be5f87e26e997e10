/*
 * Runnable that animates the activity's third cross star image, reaching the activity through the
 * DelayedAnimationConsumer it holds.
 */
package app.keyboard.ui.theme;

final class ThirdCrossStarRunnable implements Runnable {
    final DelayedAnimationConsumer owner;

    ThirdCrossStarRunnable(DelayedAnimationConsumer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThemeCategoryActivity.animateCrossStar(owner.activity, owner.activity.crossStar3Image);
    }
}
