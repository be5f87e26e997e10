package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

/**
 * Outside staticMode, refreshes the three tabs at 0, 400 and 800 ms after the upstream value
 * arrives. The value itself is unused.
 */
final class DelayedPostConsumer implements io.reactivex.functions.Consumer {

    final StickerCategoryActivity activity;

    DelayedPostConsumer(StickerCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void accept(@NonNull Object object)
            throws Exception {
        if (!activity.staticMode) {
            activity.handler.postDelayed(new FirstTabRefresher(this), 0);
            activity.handler.postDelayed(new SecondTabRefresher(this), 400);
            activity.handler.postDelayed(new ThirdTabRefresher(this), 800);
        }
    }
}
