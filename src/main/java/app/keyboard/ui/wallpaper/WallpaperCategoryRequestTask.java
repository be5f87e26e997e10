package app.keyboard.ui.wallpaper;

import java.util.concurrent.TimeUnit;

final class WallpaperCategoryRequestTask implements Runnable {
    private final WallpaperCategoryFragment fragment;

    WallpaperCategoryRequestTask(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WallpaperCategoryFragment fragment = this.fragment;
        try {
            okhttp3.ac client = new okhttp3.ac();
            client.a().a(10, TimeUnit.SECONDS);
            okhttp3.ae.a(client,
                    new okhttp3.af.a_2().a("https://www.wallpapers.example/api/v2/wallpapercates/" + fragment.categoryId + "?page=" + fragment.pageNumber + "&limit=" + 10).a(),
                    false).a(new WallpaperCategoryCallback(fragment));
        } catch (Exception exception) {
            com.google.a.a.a.a.a.a_2.a(exception);
            fragment.onLoadFinished(false, false);
        }
    }
}
