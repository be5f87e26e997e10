/*
 * Turns each location delivered by the Baidu client into one LocationService.Result for the owning
 * service's callback, or into null when the result code is not accepted.
 */
package com.android.inputmethod.common.weather.data.service.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

class BaiduLocationListener extends BDAbstractLocationListener {

    final BaiduLocationService service;

    BaiduLocationListener(BaiduLocationService service) {
        this.service = service;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stops the client before handling the fix, so each request ends after its first delivered
        // location, whether or not that location succeeded.
        service.cancel();

        // With no callback set, the location is dropped, although the client has already been
        // stopped.
        if (service.callback != null) {
            int code = location.a;
            // Only codes 61 and 161 produce a Result; any other code still completes the callback,
            // with null.
            if (code == 61 || code == 161) {
                // Result is an inner class of LocationService, so it is created through the
                // service instance.
                LocationService.Result result = service.new Result();
                result.district = location.j_3.f;
                result.city = location.j_3.d;
                result.province = location.j_3.c;
                result.contry = location.j_3.a;

                result.latitude = String.valueOf(location.c);
                result.longitude = String.valueOf(location.d);
                result.inChina = (location.k == 1);
                service.callback.onCompleted(result);
            } else {
                service.callback.onCompleted(null);
            }
        }
    }
}
