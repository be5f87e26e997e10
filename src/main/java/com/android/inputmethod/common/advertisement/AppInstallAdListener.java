/*
 * Builds the view for a loaded Admob app-install ad. The owner's native layout for this placement
 * is wrapped in an inflated NativeAppInstallAdView. Its title, body, button, icon and, for some
 * layout types, image views are registered with that ad view and filled from the ad. After the ad
 * is attached, the wrapper is passed to the callback as ready. Each text field is filled in its
 * own try block, so one missing asset does not stop the others.
 */
package com.android.inputmethod.common.advertisement;

import a.keyboard.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.common.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;

final class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobProvider owner;
    final Context context;
    final AdCallback listener;
    final String placementId;

    AppInstallAdListener(AdmobProvider owner, Context context, String placementId, AdCallback listener) {
        this.owner = owner;
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        try {
            ViewGroup adLayout = owner.createNativeLayout(context, placementId);
            final NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) LayoutInflater.from(context).
                    inflate(R.layout.ad_app_install, null);
            appInstallAdView.addView(adLayout);
            ImageView iconView = appInstallAdView.findViewById(R.id.native_ad_icon);
            TextView headlineView = appInstallAdView.findViewById(R.id.native_ad_title);
            TextView bodyView = appInstallAdView.findViewById(R.id.native_ad_body);
            Button callToActionView = appInstallAdView.findViewById(R.id.native_ad_call_to_action);

            // Uses the same rule as the Altamob listener: layout types 2, 4 and 5 never get an
            // image view registered or made visible.
            if (!(owner.layoutType == 2 ||
                    owner.layoutType == 4 ||
                    owner.layoutType == 5)) {
                ImageView imageView = appInstallAdView.findViewById(R.id.native_ad_image);
                imageView.setVisibility(View.VISIBLE);
                appInstallAdView.setImageView(imageView);
            }

            appInstallAdView.setHeadlineView(headlineView);
            appInstallAdView.setBodyView(bodyView);
            appInstallAdView.setCallToActionView(callToActionView);
            appInstallAdView.setIconView(iconView);

            try {
                ((TextView) appInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            } catch (Exception ignore) {
            }
            try {
                ((TextView) appInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            } catch (Exception ignore) {
            }
            try {
                ((TextView) appInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
            } catch (Exception ignore) {
            }
            try {
                if (nativeAppInstallAd.getIcon().getUri() != null) {
                    Glide.with(context).load(nativeAppInstallAd.getIcon().getUri()).
                            into((ImageView) appInstallAdView.getIconView());
                }

                List<NativeAd.Image> picList = nativeAppInstallAd.getImages();
                // Only the first image is shown, and an empty list skips it. The icon and the
                // image share one try block, so a failing icon load also skips the image.
                if (picList.size() > 0) {
                    Glide.with(context).load(picList.get(0).getUri()).
                            into((ImageView) appInstallAdView.getImageView());
                }
            } catch (Exception ignore) {
            }
            // The ad is attached only after every asset view is registered and filled, so the view
            // handed to the callback is complete.
            appInstallAdView.setNativeAd(nativeAppInstallAd);
            if (listener != null) {
                listener.onAdReady(appInstallAdView);
            }
        } catch (Exception e) {
            // Any failure here, such as creating the owner's layout or inflating the wrapper, is
            // only logged. The callback then receives neither a ready nor a failed event for this
            // ad.
            LogUtils.logException(e);
            e.printStackTrace();
        }
    }
}
