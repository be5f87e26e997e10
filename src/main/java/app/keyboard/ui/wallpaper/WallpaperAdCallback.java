/*
 * Takes a ready ad view and places it in the category adapter's ad card. If no card is bound yet,
 * it only stores the view on the adapter. When the fragment has no adapter, the ad is dropped.
 */
package app.keyboard.ui.wallpaper;

import android.view.View;

import com.android.inputmethod.common.advertisement.AdCallback;

final class WallpaperAdCallback implements AdCallback {
    final WallpaperCategoryFragment fragment;

    WallpaperAdCallback(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdReady(final View adView) {
        if (fragment.adapter != null) {
            WallpaperCategoryAdapter adapter = fragment.adapter;
            if (adapter.adCardView != null) {
                // Clears any earlier ad first, so the card never holds more than one.
                adapter.adCardView.removeAllViews();
                try {
                    adapter.adCardView.addView(adView);
                    adapter.adView = adView;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No card is bound yet, so the view is only kept on the adapter.
                adapter.adView = adView;
            }
        }
    }

    @Override
    public final void onAdFailed(String message) {

    }
}
