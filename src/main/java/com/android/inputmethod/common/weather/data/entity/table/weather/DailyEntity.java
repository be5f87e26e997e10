package com.android.inputmethod.common.weather.data.entity.table.weather;

import com.android.inputmethod.common.weather.data.entity.table.IdEntity;

/** Entity mapped to table "DAILY_ENTITY". */
public class DailyEntity extends IdEntity {
}
