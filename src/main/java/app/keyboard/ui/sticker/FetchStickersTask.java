/*
 * Requests one page of an author's stickers with OkHttp. run builds a GET URL from authorId, page
 * and a page size of 10, then enqueues the call asynchronously. StickerFetchCallback handles the
 * response and reads this task's activity and page back.
 */
package app.keyboard.ui.sticker;

final class FetchStickersTask implements Runnable {

    final StickerAuthorActivity activity;
    final int authorId;
    final int page;
    final int limit;
    final okhttp3.OkHttpClient client;

    FetchStickersTask(StickerAuthorActivity activity, int authorId, int page, okhttp3.OkHttpClient client) {
        this.activity = activity;
        this.authorId = authorId;
        this.page = page;
        // The page size is always 10; it is not a constructor argument.
        this.limit = 10;
        this.client = client;
    }

    @Override
    public final void run() {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(new StringBuilder()
                            .append("https://www.sticker-keyboard.example/api/v1/stickerauthors/")
                            .append(authorId)
                            .append("/stickers/?page=")
                            .append(page)
                            .append("&limit=")
                            .append(limit)
                            .toString())
                    .build();

            client
                    .newCall(request)
                    .enqueue(new StickerFetchCallback(this));
        } catch (Exception e) {
            // Only errors thrown while building or enqueuing the request land here; network
            // failures arrive in the callback's onFailure.
            e.printStackTrace();
        }
    }
}
