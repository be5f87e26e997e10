/*
 * Sends the request for the main theme category list with a ten second connect timeout and hands
 * the result to the theme fetch callback.
 */
package app.keyboard.ui.theme;

import java.util.concurrent.TimeUnit;

final class ThemeFetchTask implements Runnable {

    private final ThemeFragment fragment;

    ThemeFetchTask(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            // Only the connect timeout is set; the other timeouts keep their defaults.
            client = client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS).build();
            // Unlike the category fetch, this URL takes no page or category parameters.
            final String url = "https://www.themes.example/api/v2/themecates/";
            client.newCall(new okhttp3.Request.Builder().url(url).build())
                .enqueue(new ThemeFetchCallback(fragment));
        } catch (final Exception e) {
            // Here an exception is only printed; finishLoading is not called, so the fragment
            // hears nothing back from this path.
            e.printStackTrace();
        }
    }
}
