package com.android.inputmethod.common.weather.data.entity.table.weather;

import com.android.inputmethod.common.weather.data.entity.table.IdEntity;

/** Entity mapped to table "HOURLY_ENTITY". */
public class HourlyEntity extends IdEntity {
}
