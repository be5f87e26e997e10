/*
 * Watches the page's main AdView and, when its request fails, swaps it out of the layout for a
 * freshly loaded BannerAdView from a second ad service. The activity, layout and original view are
 * captured at construction, and a successful load needs no action.
 */
package app.keyboard.ui.searchwebview;

import android.widget.LinearLayout;

import com.duapps.ad.banner.BannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdFallbackListener extends AdListener {
    /** Placement id of the fallback banner at the ad service. */
    private static final int BANNER_PLACEMENT_ID = 0;

    AdFallbackListener(SearchWebActivity activity, LinearLayout searchWebLl, AdView ad) {
        this.activity = activity;
        this.layout = searchWebLl;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The fallback is given this listener wrapped in a BannerCallback, and it starts loading
        // before it replaces the failed view at the end of the layout.
        BannerAdView fallback = new BannerAdView(activity, BANNER_PLACEMENT_ID, 2, new BannerCallback(this));
        fallback.load();
        layout.removeView(this.ad);
        layout.addView(fallback);
    }

    final SearchWebActivity activity;
    final LinearLayout layout;
    final AdView ad;
}
