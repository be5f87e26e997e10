/*
 * Google Mobile Ads listener for the interstitial started on each game click. It shows the ad once
 * it loads. On a load failure it falls back to a com.duapps.ad screen interstitial on the same
 * activity, which DuInterstitialListener shows when it arrives.
 */
package app.keyboard.ui.h5game;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class GameAdListener extends AdListener
{
    final H5GameMainActivity activity;
    final InterstitialAd ad;
    
    GameAdListener(H5GameMainActivity activity, InterstitialAd ad)
    {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void onAdClosed()
    {
    }

    @Override
    public final void onAdLoaded()
    {
        super.onAdLoaded();
        ad.show();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode)
    {
        super.onAdFailedToLoad(errorCode);
        // Each failure creates a new fallback ad with the placement id given here.
        com.duapps.ad.InterstitialAd duAd = new com.duapps.ad.InterstitialAd(activity, 159688, com.duapps.ad.InterstitialAd.Type.SCREEN);
        // The listener is set before load() so that the receive callback has somewhere to go.
        duAd.setInterstitialListener(new DuInterstitialListener(this, duAd));
        duAd.load();
    }
}
