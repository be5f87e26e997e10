/*
 * Starts an asynchronous GET for the sticker categories and hands the reply to CategoriesCallback
 * for the fragment.
 */
package app.keyboard.ui.sticker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

final class FetchCategoriesRunnable implements Runnable {
    private final StickerFragment fragment;

    @Override
    public final void run() {
        StickerFragment stickerFragment = fragment;
        try {
            OkHttpClient client = new OkHttpClient();
            client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);
            // enqueue returns at once and the reply arrives later on an OkHttp thread, so this
            // runnable never blocks its caller.
            client.newCall(new Request.Builder().url("https://www.sticker-host.example/api/v2/stickercates/").build()).enqueue(new CategoriesCallback(stickerFragment));
        } catch (Exception e) {
            // Only errors thrown while building or enqueueing the request land here; network
            // failures reach CategoriesCallback.onFailure.
            e.printStackTrace();
        }
    }

    FetchCategoriesRunnable(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
