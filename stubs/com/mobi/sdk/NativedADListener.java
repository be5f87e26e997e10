// Stand-in for the Altamob ad SDK (an ad service): events of a native ad.
package com.mobi.sdk;

import java.util.List;

public interface NativedADListener {
    void onLoaded(List<AD> ads, String placementId);

    void onError(ADError error, String placementId);

    void onShowed(AD ad, String placementId);

    void onClick(AD ad, String placementId);
}
