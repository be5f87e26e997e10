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
            StickerFragment.parseStickers(stickerFragment, response.body().string());
            return;
        }
        stickerFragment = this.fragment;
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
