/*
 * Requests one page of a category, ten items per page, using the fragment's categoryId and
 * pageNumber. The call is enqueued, and its result goes to WallpaperCategoryCallback. An exception
 * while building or enqueuing reports a failed load straight to the fragment.
 */
package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

final class WallpaperCategoryRequestTask implements Runnable {
    private final WallpaperCategoryFragment fragment;

    WallpaperCategoryRequestTask(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            client.newBuilder().connectTimeout(10, TimeUnit.SECONDS);
            client.newCall(
                    new okhttp3.Request.Builder().url("https://www.wallpapers.example/api/v2/wallpapercates/" + fragment.categoryId + "?page=" + fragment.pageNumber + "&limit=" + 10).build()
                    ).enqueue(new WallpaperCategoryCallback(fragment));
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.onLoadFinished(false, false);
        }
    }
}
