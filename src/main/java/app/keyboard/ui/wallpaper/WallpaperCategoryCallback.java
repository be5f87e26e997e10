/*
 * OkHttp callback for one page of a category. On success it reads the body on OkHttp's callback
 * thread and posts parsing to the fragment's handler. On a transport error, or on an unsuccessful
 * or bodiless response, it calls onLoadFinished with a different second flag for each case.
 */
package app.keyboard.ui.wallpaper;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Response;

final class WallpaperCategoryCallback implements okhttp3.Callback {
    final WallpaperCategoryFragment fragment;

    WallpaperCategoryCallback(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull okhttp3.Call call, @NonNull IOException exception) {
        exception.printStackTrace();
        fragment.onLoadFinished(false, false);
    }

    @Override
    public final void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            // string() reads and closes the body here, so the posted task only carries a plain
            // String.
            String body = response.body().string();
            fragment.handler.post(() -> WallpaperCategoryFragment.parseWallpapers(fragment, body));
        } else {
            // The body is never read on this branch, so the response is closed explicitly to
            // release the connection.
            response.close();
            fragment.onLoadFinished(false, true);
        }
    }
}
