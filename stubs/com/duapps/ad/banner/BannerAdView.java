// Stand-in for the DU ad SDK (an ad service): a banner view. There is no ad service here, so every
// load reports no fill, on the main thread after the call returns.
package com.duapps.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    private final BannerListener listener;

    public BannerAdView(Context context, int placementId, int mode, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError("no fill");
                }
            }
        });
    }
}
