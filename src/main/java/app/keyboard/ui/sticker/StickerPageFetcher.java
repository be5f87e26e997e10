/*
 * Builds a client with a 10-second connect timeout and enqueues an asynchronous GET for one page
 * of the fragment's category, 10 items per page, with StickerPageCallback handling the result. An
 * exception while building or enqueuing calls setLoadingState(false, false), as a network failure
 * does.
 */
package app.keyboard.ui.sticker;


import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class StickerPageFetcher
    implements Runnable
{
    private final StickerCategoryFragment fragment;

    @Override
    public final void run()
    {
        try
        {
            OkHttpClient client = new OkHttpClient();
            client = client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS).build();
            // categoryId and pageNumber are read when run executes; e.g. category 5 and page 2
            // give .../stickercates/5?page=2&limit=10.
            Request request = new Request.Builder().url((new StringBuilder("https://www.stickers.example/api/v2/stickercates/")).append(fragment.categoryId).append("?page=").append(fragment.pageNumber).append("&limit=10").toString()).build();
            client.newCall(request).enqueue(new StickerPageCallback(fragment));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            fragment.setLoadingState(false, false);
        }
    }

    StickerPageFetcher(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }
}
