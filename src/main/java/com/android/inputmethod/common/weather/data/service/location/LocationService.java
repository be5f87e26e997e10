/*
 * Abstract location provider: a subclass's requestLocation reports through
 * LocationCallback.onCompleted with a Result whose coordinates are kept as strings, and cancel
 * exists to stop a pending request.
 */
package com.android.inputmethod.common.weather.data.service.location;

import android.content.Context;

/**
 * A source of location fixes: a request hands one Result (or null when no fix was had) to its callback.
 */
public abstract class LocationService {

    /**
     * An inner class, not a static one, so a Result can only be built through an instance of a
     * LocationService subclass.
     */
    public class Result {
        public String district;
        public String city;
        public String province;
        public String contry;
        public String latitude;
        public String longitude;
        public boolean inChina;
    }

    public interface LocationCallback {
        void onCompleted(Result result);
    }

    public abstract void requestLocation(Context context, LocationCallback callback);

    public abstract void cancel();
}
