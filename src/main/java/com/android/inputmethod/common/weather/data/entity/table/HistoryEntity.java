package com.android.inputmethod.common.weather.data.entity.table;

/** Entity mapped to table "HISTORY_ENTITY". */
public class HistoryEntity extends IdEntity {
}
