/*
 * Shared, stateless dialog button handler that logs a rating event and, on one device brand, opens
 * that brand's rating flow.
 */
package com.android.inputmethod.common.utils.dialog;

import android.content.DialogInterface;
import android.os.Build;

import com.android.inputmethod.common.utils.ActionUtils;
import com.android.inputmethod.common.utils.EventLogger;

final class RateClickListener implements DialogInterface.OnClickListener {
    /**
     * The private constructor and this single instance make the handler a stateless singleton.
     */
    static final DialogInterface.OnClickListener INSTANCE = new RateClickListener();

    private RateClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventLogger.log("custom_skin_rate");
        // The brand is lowercased before comparison, so any capitalisation matches; other brands
        // get only the logged event.
        if (Build.BRAND.toLowerCase().equals("huawei")) {
            ActionUtils.rateOnHuawei();
        }
    }
}
