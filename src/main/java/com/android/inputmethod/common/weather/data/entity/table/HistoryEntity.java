package com.android.inputmethod.common.weather.data.entity.table;

/** Entity mapped to table "HISTORY_ENTITY". */
public class HistoryEntity {

    private Long id;

    public HistoryEntity() {
    }

    public HistoryEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
