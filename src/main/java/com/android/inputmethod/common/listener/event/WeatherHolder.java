/*
 * Wraps one Weather object in a public, reassignable field, with no check on null.
 */
package com.android.inputmethod.common.listener.event;

import com.android.inputmethod.common.weather.data.entity.model.weather.Weather;

/**
 * Holder carrying weather data.
 */
public final class WeatherHolder {
    public Weather weather;

    public WeatherHolder(Weather weather) {
        this.weather = weather;
    }
}
