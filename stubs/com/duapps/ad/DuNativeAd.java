// Stand-in for the DU ad SDK (an ad service): a native ad made of plain text and image addresses.
// There is no ad service here: a load takes the next ad that a test or run gave with giveAd(),
// else it reports no fill; either on the main thread after the call returns, unless destroyed.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class DuNativeAd {
    public static final int NO_FILL = 1001;
    private static final List<String[]> GIVEN = new ArrayList<>();

    private DuAdListener listener;
    private String[] content;
    private boolean destroyed;

    public DuNativeAd(Context context, int placementId) {
    }

    /** The next load, by any DU native ad, returns an ad with these parts. */
    public static void giveAd(String title, String shortDesc, String callToAction, String iconUrl,
            String imageUrl) {
        synchronized (GIVEN) {
            GIVEN.add(new String[] {title, shortDesc, callToAction, iconUrl, imageUrl});
        }
    }

    public void setListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        synchronized (GIVEN) {
            content = GIVEN.isEmpty() ? null : GIVEN.remove(0);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (content == null) {
                    listener.onError(DuNativeAd.this, NO_FILL);
                } else {
                    listener.onAdLoaded(DuNativeAd.this);
                }
            }
        });
    }

    public String getTitle() {
        return content[0];
    }

    public String getShortDesc() {
        return content[1];
    }

    public String getCallToAction() {
        return content[2];
    }

    public String getIconUrl() {
        return content[3];
    }

    public String getImageUrl() {
        return content[4];
    }

    public void registerViewForInteraction(View view) {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
