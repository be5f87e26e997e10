package com.android.inputmethod.common.weather.data.entity.table.weather;

/** Entity mapped to table "WEATHER_ENTITY". */
public class WeatherEntity {

    private Long id;

    public WeatherEntity() {
    }

    public WeatherEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
