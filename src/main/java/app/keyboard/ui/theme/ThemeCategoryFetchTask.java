/*
 * Builds an HTTP client with a ten second connect timeout and enqueues a request for one page of
 * the fragment's theme category, ten items per page, with the result handled by the category fetch
 * callback.
 */
package app.keyboard.ui.theme;

import java.util.concurrent.TimeUnit;

final class ThemeCategoryFetchTask implements Runnable {

    private final ThemeCategoryFragment fragment;

    ThemeCategoryFetchTask(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            // Only the connect timeout is changed; other timeouts keep the builder's defaults.
            client = client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS).build();
            // The category id and page are read when the task runs, so page 3 of category 7
            // requests page=3 with limit=10 for category 7.
            final String url = "https://www.themes.example/api/v2/themecates/" +
                fragment.categoryId + "?page=" + fragment.page + "&limit=10";
            client.newCall(new okhttp3.Request.Builder().url(url).build())
                .enqueue(new ThemeCategoryFetchCallback(fragment));
        } catch (final Exception e) {
            // Errors while building or enqueuing the request end loading with both flags false,
            // the same as a network failure.
            e.printStackTrace();
            fragment.finishLoading(false, false);
        }
    }
}
