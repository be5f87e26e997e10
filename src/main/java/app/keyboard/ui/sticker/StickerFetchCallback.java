/*
 * Receives the OkHttp result for a FetchStickersTask. A failure or a non-successful response goes
 * to StickerAuthorActivity.postUiTask. A successful body is read and handed to
 * UpdateStickerListTask on the activity's handler.
 */
package app.keyboard.ui.sticker;

import java.io.IOException;

final class StickerFetchCallback implements okhttp3.Callback {

    final FetchStickersTask task;

    StickerFetchCallback(FetchStickersTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(okhttp3.Call task, IOException e) {
        e.printStackTrace();
        StickerAuthorActivity.postUiTask(this.task.activity);
    }

    @Override
    public final void onResponse(okhttp3.Call task, okhttp3.Response response)
            throws IOException {
        // When response.isSuccessful() is false, the body is closed and the load ends as on a failure.
        if (!response.isSuccessful()) {
            response.close();
            StickerAuthorActivity.postUiTask(this.task.activity);
            return;
        }

        String body = response.body().string();
        if (body.equals("[]")) {
            // An empty array means there are no more stickers, so page is stepped back to undo the
            // increment made by LoadingRefreshListener.
            this.task.activity.page--;
        }

        this.task.activity.handler.post(new UpdateStickerListTask(this, body));
    }
}
