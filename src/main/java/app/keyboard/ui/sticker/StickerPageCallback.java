/*
 * OkHttp callback for one sticker page request: a successful response with a body is handed to
 * StickerCategoryFragment.onStickersLoaded on the fragment's handler, while a failure or bad
 * response calls setLoadingState.
 */
package app.keyboard.ui.sticker;

import android.support.annotation.NonNull;


import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class StickerPageCallback
    implements Callback
{
    final StickerCategoryFragment fragment;

    StickerPageCallback(StickerCategoryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e)
    {
        e.printStackTrace();
        fragment.setLoadingState(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response)
        throws IOException
    {
        if(response.isSuccessful() && response.body() != null)
        {
            // string() reads and closes the body on the callback thread, so only the resulting
            // text is captured by the posted lambda.
            String body = response.body().string();
            fragment.handler.post(() -> StickerCategoryFragment.onStickersLoaded(fragment, body));
        }
        else
        {
            // Closes the unread response to release its connection; the second flag is true here
            // but false for an I/O failure.
            response.close();
            fragment.setLoadingState(false, true);
        }
    }
}
