// Stand-in for the DU ad SDK (an ad service): a full-screen ad. There is no ad service here, so
// every load reports no fill, on the main thread after the call returns.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public static final int NO_FILL = 1001;

    public enum Type {
        SCREEN
    }

    private InterstitialListener listener;

    public InterstitialAd(Context context, int placementId, Type type) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFail(NO_FILL);
                }
            }
        });
    }

    public void show() {
    }
}
