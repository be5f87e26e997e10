package com.android.inputmethod.common.weather.data.entity.table.weather;

/** Entity mapped to table "HOURLY_ENTITY". */
public class HourlyEntity {

    private Long id;

    public HourlyEntity() {
    }

    public HourlyEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
