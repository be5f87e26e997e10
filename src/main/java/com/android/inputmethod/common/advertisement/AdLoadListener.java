/*
 * Admob load listener: a failed load reports "admob" to the callback, if there is one, and then
 * starts loading the owner's next chained ad source, if one is set. A successful load only runs
 * the base behaviour.
 */
package com.android.inputmethod.common.advertisement;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final AdmobProvider owner;
    final AdCallback listener;

    AdLoadListener(AdmobProvider owner, AdCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        if (this.listener != null) {
            this.listener.onAdFailed("admob");
        }
        if (this.owner.next != null) {
            this.owner.next.load();
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
