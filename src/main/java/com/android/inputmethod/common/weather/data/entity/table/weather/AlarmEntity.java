package com.android.inputmethod.common.weather.data.entity.table.weather;

/** Entity mapped to table "ALARM_ENTITY". */
public class AlarmEntity {

    private Long id;

    public AlarmEntity() {
    }

    public AlarmEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
