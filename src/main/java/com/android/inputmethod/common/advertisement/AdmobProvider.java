/*
 * Chain link backed by AdMob. load() builds an AdLoader for app-install ads and starts one
 * request. The two listener objects, each given this provider and the relay, handle success and
 * failure.
 */
package com.android.inputmethod.common.advertisement;

import a.keyboard.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * AdMob source: loads one app-install native ad. AppInstallAdListener fills and hands on the view;
 * AdLoadListener reports a failure and loads the next source.
 */
final class AdmobProvider extends AdSourceNode {
    private final Context context;
    private final String placementId;
    private final AdCallback listener;
    private AdLoader adLoader;
    /**
     * Layout type of the ad view; createNativeLayout sets it to 2 again on every call.
     */
    int layoutType = 2;

    AdmobProvider(AdCallback listener, Context context, String placementId) {
        this.listener = listener;
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    final void load() {
        // A new loader is built on every load(), replacing the reference to any earlier one.
        adLoader = new AdLoader.Builder(context, placementId)
                .forAppInstallAd(new AppInstallAdListener(this, context, placementId, listener))
                .withAdListener(new AdLoadListener(this, listener))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The layout the ad is shown in: the banner layout (type 2) for every placement.
     */
    final ViewGroup createNativeLayout(Context context, String placementId) {
        layoutType = 2;
        // Inflates with the context argument rather than the provider's own field, without
        // attaching the view to a parent.
        return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fb_native_layout_banner, null, false);
    }

    @Override
    final void destroy() {
        // Only drops the loader reference; nothing else is released here.
        adLoader = null;
    }
}
