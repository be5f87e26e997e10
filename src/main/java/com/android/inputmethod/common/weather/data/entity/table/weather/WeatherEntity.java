package com.android.inputmethod.common.weather.data.entity.table.weather;

import com.android.inputmethod.common.weather.data.entity.table.IdEntity;

/** Entity mapped to table "WEATHER_ENTITY". */
public class WeatherEntity extends IdEntity {
}
