// Stand-in for the DU ad SDK (an ad service): result of a native ad load.
package com.duapps.ad;

public interface DuAdListener {
    void onAdLoaded(DuNativeAd ad);

    void onError(DuNativeAd ad, int errorCode);
}
