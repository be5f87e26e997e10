package com.android.inputmethod.common.weather.data.entity.table.weather;

import com.android.inputmethod.common.weather.data.entity.table.IdEntity;

/** Entity mapped to table "ALARM_ENTITY". */
public class AlarmEntity extends IdEntity {
}
