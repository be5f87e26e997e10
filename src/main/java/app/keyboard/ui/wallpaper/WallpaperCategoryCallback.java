package app.keyboard.ui.wallpaper;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.ak;

final class WallpaperCategoryCallback implements okhttp3.g {
    final WallpaperCategoryFragment fragment;

    WallpaperCategoryCallback(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull okhttp3.f call, @NonNull IOException exception) {
        com.google.a.a.a.a.a.a_2.a(exception);
        fragment.onLoadFinished(false, false);
    }

    @Override
    public final void onResponse(@NonNull okhttp3.f call, @NonNull ak response) throws IOException {
        if (response.a() && response.g != null) {
            WallpaperCategoryFragment.parseResponse(fragment, response.g.string());
        } else {
            fragment.onLoadFinished(false, true);
        }
    }
}
