/*
 * Altamob native ad source in a chain of sources. load picks a layout and layout type from the
 * placement id, inflates that layout, and asks the SDK to load an ad into it through an
 * AltamobAdListener. That listener reads this object's context, layout type, callback, native ad
 * and next source. destroy releases the SDK ad.
 */
package com.android.inputmethod.common.advertisement;

import a.keyboard.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mobi.sdk.ADNatived;

public final class AltamobNativeAd extends AdSourceNode {
    private String placementId;
    Context context;
    final ADNatived nativeAd;
    /**
     * Read by AltamobAdListener to decide whether the cover image is shown. load sets it before
     * the ad request, so it holds the default 1 only until then.
     */
    int layoutType = 1;
    AdCallback listener;

    public AltamobNativeAd(AdCallback listener, String placementId, Context context) {
        this.listener = listener;
        this.placementId = placementId;
        this.context = context;
        nativeAd = new ADNatived(context, placementId, 1);
    }

    @Override
    final void load() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        ViewGroup viewGroup;
        switch (this.placementId) {
            case "YOUR_PLACEMENT_ID_1": // main
            case "YOUR_PLACEMENT_ID_4": // main
                this.layoutType = 3;
                viewGroup = (ViewGroup) inflater.inflate(R.layout.fb_native_layout_main, null, false);
                break;
            case "YOUR_PLACEMENT_ID_3": // sticker
            case "YOUR_PLACEMENT_ID_6": // sticker
                this.layoutType = 4;
                viewGroup = (ViewGroup) inflater.inflate(R.layout.ad_native_layout_sticker, null, false);
                break;
            case "YOUR_PLACEMENT_ID_5":
                this.layoutType = 1;
                int height = Resources.getSystem().getDisplayMetrics().heightPixels;
                viewGroup = (ViewGroup) inflater.inflate(R.layout.fb_native_layout, null, false);
                // Full width (-1 is MATCH_PARENT) and the screen height minus 200 dp. For example,
                // a 1920-pixel screen where 200 dp converts to 600 px gives a view 1320 pixels
                // tall.
                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(-1,
                        height - com.android.inputmethod.common.utils.DensityUtils.dpToPx(200.0f)));
                break;
            case "YOUR_PLACEMENT_ID_2": // list
                this.layoutType = 5;
                viewGroup = (ViewGroup) inflater.inflate(R.layout.ad_native_layout_list, null, false);
                break;
            default: // banner
                this.layoutType = 2;
                viewGroup = (ViewGroup) inflater.inflate(R.layout.fb_native_layout_banner, null, false);
                break;
        }
        this.nativeAd.loadAd(new AltamobAdListener(this, viewGroup));
    }

    @Override
    final void destroy() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }
}
