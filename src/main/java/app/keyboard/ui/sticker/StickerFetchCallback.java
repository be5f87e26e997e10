package app.keyboard.ui.sticker;

import java.io.IOException;

final class StickerFetchCallback implements okhttp3.g {

    final FetchStickersTask task;

    StickerFetchCallback(FetchStickersTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onFailure(okhttp3.f task, IOException e) {
        com.google.a.a.a.a.a.a_2.a(e);
        StickerAuthorActivity.finishLoading(this.task.activity);
    }

    @Override
    public final void onResponse(okhttp3.f task, okhttp3.ak response)
            throws IOException {
        // When response.a() is false, nothing else runs: no finishLoading, no list update, no
        // loadMoreComplete.
        if (!response.a()) {
            return;
        }

        String body = response.g.string();
        // An empty array steps page back so the next load-more asks for the same page again. The
        // body is still posted for parsing.
        if (body.equals("[]")) {
            this.task.activity.page--;
        }

        this.task.activity.handler.post(new UpdateStickerListTask(this, body));
    }
}
