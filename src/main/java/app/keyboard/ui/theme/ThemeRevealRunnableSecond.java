package app.keyboard.ui.theme;

final class ThemeRevealRunnableSecond implements Runnable {
  final DelayedAnimationConsumer parent;

  ThemeRevealRunnableSecond(DelayedAnimationConsumer consumer) {
    parent = consumer;
  }

  @Override
  public final void run() {
    // Second step, posted 400 ms after the first: crossStar2Image.
    ThemeCategoryActivity.animateCrossStar(parent.activity, parent.activity.crossStar2Image);
  }
}
