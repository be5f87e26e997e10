/*
 * Listener for the fallback com.duapps.ad interstitial that GameAdListener creates when the Google
 * Mobile Ads interstitial fails. It shows the ad as soon as it is received and ignores every other
 * event.
 */
package app.keyboard.ui.h5game;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;

final class DuInterstitialListener
    implements InterstitialListener
{
    final GameAdListener adListener;
    final InterstitialAd duAd;
    
    DuInterstitialListener(GameAdListener adListener, InterstitialAd duAd)
    {
        this.adListener = adListener;
        this.duAd = duAd;
    }

    @Override
    public final void onAdClicked()
    {
    }

    @Override
    public final void onAdDismissed()
    {
    }

    @Override
    public final void onAdFail(int errorCode)
    {
    }

    @Override
    public final void onAdPresent()
    {
    }

    @Override
    public final void onAdReceive()
    {
        // duAd is the instance this listener was registered on; if the listener was built without
        // one, receiving an ad does nothing.
        if(duAd != null)
        {
            duAd.show();
            return;
        } else
        {
            return;
        }
    }
}
