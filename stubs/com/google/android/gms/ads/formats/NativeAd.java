// Stand-in for the Google Mobile Ads SDK (an ad service): a native ad and its images (by address).
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    /**
     * This stub's image holds only an address; the SDK's image also gives a drawable.
     */
    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
