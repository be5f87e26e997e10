/*
 * Handles native-ad events for an AltamobNativeAd by filling the container view that the owner
 * inflated. On load, the first returned ad is registered for interaction with the container. On
 * show, the title, body, button, icon and, for some layout types, a cover image are filled from
 * the ad, and the container is handed to the callback as ready. On error, the owner's native ad is
 * destroyed, the callback gets "altamob", and the owner's next chained source is loaded.
 */
package com.android.inputmethod.common.advertisement;

import a.keyboard.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mobi.sdk.AD;
import com.mobi.sdk.ADError;
import com.mobi.sdk.NativedADListener;

import java.util.List;

final class AltamobAdListener implements NativedADListener {
    final AltamobNativeAd owner;
    final ViewGroup container;

    AltamobAdListener(AltamobNativeAd owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public final void onLoaded(List<AD> list, String str) {
        try {
            // Only the first ad is used; an empty list throws here and is swallowed, so nothing
            // gets registered.
            this.owner.nativeAd.registerViewForInteraction(list.get(0), this.container);
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onError(ADError aDError, String str) {
        try {
            this.owner.nativeAd.destroy();
            if (this.owner.listener != null) {
                this.owner.listener.onAdFailed("altamob");
            }
            if (this.owner.next != null) {
                this.owner.next.load();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public final void onShowed(AD ad, String str) {
        ImageView iconView = this.container.findViewById(R.id.native_ad_icon);
        TextView titleView = this.container.findViewById(R.id.native_ad_title);
        TextView bodyView = this.container.findViewById(R.id.native_ad_body);
        Button button = this.container.findViewById(R.id.native_ad_call_to_action);
        // Layout types 2, 4 and 5 (banner, sticker and list in AltamobNativeAd.load) show no
        // cover. Any other type, such as 3 or 1, makes the cover visible and loads it.
        if (!(this.owner.layoutType == 2 || this.owner.layoutType == 4 ||
                this.owner.layoutType == 5)) {
            ImageView coverView = this.container.findViewById(R.id.native_ad_image);
            coverView.setVisibility(View.VISIBLE);
            Glide.with(this.owner.context).load(ad.getCover_url()).into(coverView);
        }
        titleView.setText(ad.getTitle());
        bodyView.setText(ad.getDesc());
        button.setText(ad.getAdAction());
        try {
            Glide.with(this.owner.context).load(ad.getIcon_url()).into(iconView);
        } catch (Exception ignore) {
        }
        if (this.owner.listener != null) {
            this.owner.listener.onAdReady(this.container);
        }
    }

    @Override
    public final void onClick(AD ad, String str) {
    }
}
