package com.android.inputmethod.common.weather.data.entity.model.weather;

/**
 * The weather data that a WeatherHolder carries.
 */
public class Weather {
}
