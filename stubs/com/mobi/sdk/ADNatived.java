// Stand-in for the Altamob ad SDK (an ad service). There is no ad service here: a load returns the
// next ad that a test or run gave with giveAd(), else it reports an error; registering a view for
// an ad shows it. Each event comes on the main thread after the call returns, unless destroyed.
package com.mobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ADNatived {
    private static final List<AD> GIVEN = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private NativedADListener listener;
    private boolean destroyed;

    public ADNatived(Context context, String placementId, int count) {
        this.placementId = placementId;
    }

    /** The next load, by any native ad, returns this ad. */
    public static void giveAd(AD ad) {
        synchronized (GIVEN) {
            GIVEN.add(ad);
        }
    }

    public void loadAd(NativedADListener listener) {
        this.listener = listener;
        final AD ad;
        synchronized (GIVEN) {
            ad = GIVEN.isEmpty() ? null : GIVEN.remove(0);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (ad == null) {
                    ADNatived.this.listener.onError(new ADError(), placementId);
                } else {
                    ADNatived.this.listener.onLoaded(Collections.singletonList(ad), placementId);
                }
            }
        });
    }

    public void registerViewForInteraction(final AD ad, ViewGroup view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onShowed(ad, placementId);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
