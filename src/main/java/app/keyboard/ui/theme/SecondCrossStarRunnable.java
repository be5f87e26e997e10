/*
 * Runnable that animates the activity's second cross star image, reaching the activity through the
 * DelayedAnimationConsumer it holds.
 */
package app.keyboard.ui.theme;

final class SecondCrossStarRunnable implements Runnable {
  final DelayedAnimationConsumer parent;

  SecondCrossStarRunnable(DelayedAnimationConsumer consumer) {
    parent = consumer;
  }

  @Override
  public final void run() {
    // Second step, posted 400 ms after the first: crossStar2Image.
    ThemeCategoryActivity.animateCrossStar(parent.activity, parent.activity.crossStar2Image);
  }
}
