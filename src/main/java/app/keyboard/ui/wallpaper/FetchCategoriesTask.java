/*
 * Runs off the main thread and makes one blocking OkHttp call. It then posts the outcome to the
 * fragment's handler, so parseResponse always runs on that handler's thread, with either the body
 * or null.
 */
package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the wallpaper tab's banners and categories. A failed request hands no text on, which
 * parseResponse reports as a failed load.
 */
final class FetchCategoriesTask implements Runnable {
    private final WallpaperFragment fragment;

    FetchCategoriesTask(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String body = null;
        try {
            // A new client is built on every run, with a 10-second connect timeout, while read and
            // write timeouts keep the library defaults.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).build();
            Response response = client.newCall(new Request.Builder()
                    .url("https://www.wallpapers.example/api/v2/wallpapercates/").build()).execute();
            // An error status or a missing body leaves body null, with the same result as an
            // exception.
            if (response.isSuccessful() && response.body() != null) {
                body = response.body().string();
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // body is reassigned above, so it is copied into a local that never changes, which the
        // lambda can capture.
        String text = body;
        fragment.handler.post(() -> WallpaperFragment.parseResponse(fragment, text));
    }
}
