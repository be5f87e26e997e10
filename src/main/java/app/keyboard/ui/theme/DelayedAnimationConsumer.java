package app.keyboard.ui.theme;

import android.support.annotation.NonNull;

final class DelayedAnimationConsumer implements io.reactivex.functions.Consumer {
  final ThemeCategoryActivity activity;

  DelayedAnimationConsumer(ThemeCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(@NonNull Object object) throws Exception {
    // Staggers the work: crossStar1 at once, crossStar2 after 400 ms, crossStar3 after 800 ms.
    // Nothing is queued while suspended.
    if (!activity.animationsSuspended) {
      activity.handler.postDelayed(new FirstCrossStarRunnable(this), 0);
      activity.handler.postDelayed(new SecondCrossStarRunnable(this), 400);
      activity.handler.postDelayed(new ThirdCrossStarRunnable(this), 800);
    }
  }
}
