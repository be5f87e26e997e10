package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

/**
 * Outside staticMode, floats the three cross stars at 0, 400 and 800 ms after the upstream value
 * arrives. The value itself is unused.
 */
final class DelayedPostConsumer implements io.reactivex.functions.Consumer {

    final StickerCategoryActivity activity;

    DelayedPostConsumer(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(@NonNull Object object)
            throws Exception {
        if (!activity.staticMode) {
            activity.handler.postDelayed(new FirstCrossStarFloater(this), 0);
            activity.handler.postDelayed(new SecondCrossStarFloater(this), 400);
            activity.handler.postDelayed(new ThirdCrossStarFloater(this), 800);
        }
    }
}
