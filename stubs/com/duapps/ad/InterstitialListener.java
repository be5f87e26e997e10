// Stand-in for the DU ad SDK (an ad service): events of a full-screen ad.
package com.duapps.ad;

public interface InterstitialListener {
    void onAdClicked();

    void onAdDismissed();

    void onAdFail(int errorCode);

    void onAdPresent();

    void onAdReceive();
}
