/*
 * Handles the reply to the sticker category request. A successful reply's body is read on OkHttp's
 * callback thread and then parsed by posting to the fragment's handler; an unsuccessful reply or a
 * network failure goes to onLoadFailed.
 */
package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class CategoriesCallback implements Callback {
    final StickerFragment fragment;

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        StickerFragment stickerFragment;
        if (response.isSuccessful() && response.body() != null) {
            stickerFragment = this.fragment;
            // string() reads the whole body and closes it, so the lambda receives plain text and
            // no stream outlives this callback.
            String body = response.body().string();
            stickerFragment.handler.post(() -> StickerFragment.parseStickers(this.fragment, body));
            return;
        }
        stickerFragment = this.fragment;
        // Closing the unused response releases its connection.
        response.close();
        StickerFragment.onLoadFailed(stickerFragment);
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        StickerFragment.onLoadFailed(this.fragment);
    }

    CategoriesCallback(StickerFragment stickerFragment) {
        this.fragment = stickerFragment;
    }
}
