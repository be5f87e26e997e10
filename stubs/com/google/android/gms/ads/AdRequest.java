// Stand-in for the Google Mobile Ads SDK (an ad service): a request, which carries nothing here.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /**
         * The test device given to addTestDevice is ignored here, unlike in the SDK.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
