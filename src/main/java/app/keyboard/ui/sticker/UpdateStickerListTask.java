/*
 * Runs on the activity's handler once a page of stickers arrives. It parses the JSON into the list
 * for that page and caches page 1 to main_sticker_list.json. It then stops and hides the footer
 * loading dots if load-more started them, and tells the recycler view that loading is complete.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.FileCache;
import com.android.inputmethod.common.view.loading.MetroLoadingView;

final class UpdateStickerListTask implements Runnable {

    final StickerFetchCallback callback;
    final String json;

    UpdateStickerListTask(StickerFetchCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        StickerAuthorActivity act = callback.task.activity;
        act.parseStickers(act, json, callback.task.page);

        if (callback.task.page == 1) {
            FileCache.save(json, "main_sticker_list.json");
        }

        if (callback.task.activity.loadingView != null) {
            MetroLoadingView view = callback.task.activity.loadingView;
            view.running = false;
            view.animatorSet.end();
            view.setVisibility(View.GONE);
        }

        callback.task.activity.recyclerView.loadMoreComplete();
    }
}
