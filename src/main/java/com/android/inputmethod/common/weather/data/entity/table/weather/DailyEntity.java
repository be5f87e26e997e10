package com.android.inputmethod.common.weather.data.entity.table.weather;

/** Entity mapped to table "DAILY_ENTITY". */
public class DailyEntity {

    private Long id;

    public DailyEntity() {
    }

    public DailyEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
