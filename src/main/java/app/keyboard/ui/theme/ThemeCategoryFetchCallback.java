/*
 * OkHttp callback for a category page request: a successful response with a body goes to the
 * fragment's static response handler, while a network failure or a bad status ends loading through
 * finishLoading with different flags.
 */
package app.keyboard.ui.theme;

import android.support.annotation.NonNull;

import java.io.IOException;

final class ThemeCategoryFetchCallback implements okhttp3.Callback {

    final ThemeCategoryFragment fragment;

    ThemeCategoryFetchCallback(ThemeCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
        // OkHttp runs this callback on a background thread, so the fragment methods called here
        // are not on the UI thread.
        e.printStackTrace();
        // A network failure passes false for both flags.
        fragment.finishLoading(false, false);
    }

    @Override
    public final void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            // string() reads the whole body and closes it, so no separate close is needed on this
            // path.
            ThemeCategoryFragment.handleThemeResponse(fragment, response.body().string());
        } else {
            // The response is closed on this path because its body is never read.
            response.close();
            // A non-success status, or a missing body, ends loading with the second flag set to
            // true, unlike the network-failure path.
            fragment.finishLoading(false, true);
        }
    }
}
