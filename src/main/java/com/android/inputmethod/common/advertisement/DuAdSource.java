/*
 * Wraps one DuNativeAd as a chain link and acts as its listener. load() registers this object and
 * starts the request; onAdLoaded builds and fills a banner view; onError passes control to the
 * next source. The native ad object is created once in the constructor and reused for every load,
 * so destroy() releases it for good.
 */
package com.android.inputmethod.common.advertisement;

import a.keyboard.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;

/**
 * DU source: loads one native ad into the banner layout and hands it on; on failure reports "du"
 * and loads the next source.
 */
final class DuAdSource extends AdSourceNode implements DuAdListener {
    private final Context context;
    private final AdCallback listener;
    private final DuNativeAd nativeAd;

    DuAdSource(AdCallback listener, Context context, int placementId) {
        this.listener = listener;
        this.context = context;
        this.nativeAd = new DuNativeAd(context, placementId);
    }

    @Override
    final void load() {
        // The listener is set on each load, right before the request, so the ad's callbacks always
        // reach this source.
        nativeAd.setListener(this);
        nativeAd.load();
    }

    @Override
    public final void onAdLoaded(DuNativeAd ad) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fb_native_layout_banner, null, false);
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.native_ad_body)).setText(ad.getShortDesc());
        ((TextView) view.findViewById(R.id.native_ad_call_to_action)).setText(ad.getCallToAction());
        // Any exception from the icon load is swallowed, so a bad icon still leaves an ad with its
        // text filled in.
        try {
            Glide.with(context).load(ad.getIconUrl()).into((ImageView) view.findViewById(R.id.native_ad_icon));
        } catch (Exception ignore) {
        }
        // The view is registered for interaction before it is handed on, so it is ready when
        // shown.
        ad.registerViewForInteraction(view);
        if (listener != null) {
            listener.onAdReady(view);
        }
    }

    @Override
    public final void onError(DuNativeAd ad, int errorCode) {
        if (listener != null) {
            listener.onAdFailed("du");
        }
        // The last source has no next, so the chain simply ends after its failure was reported.
        if (next != null) {
            next.load();
        }
    }

    @Override
    final void destroy() {
        nativeAd.destroy();
    }
}
