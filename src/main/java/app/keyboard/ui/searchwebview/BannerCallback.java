/*
 * Receives the fallback banner's load and error events from AdFallbackListener; both handlers are
 * empty, so neither outcome changes the layout.
 */
package app.keyboard.ui.searchwebview;

import com.duapps.ad.banner.BannerListener;

final class BannerCallback implements BannerListener {
    BannerCallback(AdFallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onError(String message) {
    }

    final AdFallbackListener listener;
}
