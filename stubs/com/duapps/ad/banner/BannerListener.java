// Stand-in for the DU ad SDK (an ad service): result of a banner load.
package com.duapps.ad.banner;

public interface BannerListener {
    void onAdLoaded();

    void onError(String message);
}
