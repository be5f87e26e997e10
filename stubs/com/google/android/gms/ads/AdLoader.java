// Stand-in for the Google Mobile Ads SDK (an ad service): loads native app-install ads. There is
// no ad service here: a load returns the next ad that a test or run gave with giveAd(), else it
// reports no fill; either on the main thread after the call returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    private static final List<NativeAppInstallAd> GIVEN = new ArrayList<>();

    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final AdListener adListener;

    AdLoader(Builder builder) {
        appInstallListener = builder.appInstallListener;
        adListener = builder.adListener;
    }

    /** The next load, by any loader, returns this ad. */
    public static void giveAd(NativeAppInstallAd ad) {
        synchronized (GIVEN) {
            GIVEN.add(ad);
        }
    }

    public void loadAd(AdRequest request) {
        final NativeAppInstallAd ad;
        synchronized (GIVEN) {
            ad = GIVEN.isEmpty() ? null : GIVEN.remove(0);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                    return;
                }
                if (appInstallListener != null) {
                    appInstallListener.onAppInstallAdLoaded(ad);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static final class Builder {
        NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub; the SDK's builder keeps them for
         * its requests.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
