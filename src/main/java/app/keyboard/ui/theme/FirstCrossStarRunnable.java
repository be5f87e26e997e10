/*
 * Runnable that animates the activity's first cross star image, reaching the activity through the
 * DelayedAnimationConsumer it holds.
 */
package app.keyboard.ui.theme;

final class FirstCrossStarRunnable implements Runnable {
  final DelayedAnimationConsumer parent;

  FirstCrossStarRunnable(DelayedAnimationConsumer consumer) {
    parent = consumer;
  }

  @Override
  public final void run() {
    // First step of the stagger, at 0 ms: crossStar1Image.
    ThemeCategoryActivity.animateCrossStar(parent.activity, parent.activity.crossStar1Image);
  }
}
