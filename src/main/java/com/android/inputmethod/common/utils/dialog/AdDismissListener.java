/*
 * On dialog dismissal, empties the shared single-slot callback holder and tears down the optional
 * ad loader so no ad work outlives the dialog.
 */
package com.android.inputmethod.common.utils.dialog;

import android.content.DialogInterface;

import com.android.inputmethod.common.advertisement.AdCallback;
import com.android.inputmethod.common.advertisement.AdManager;

public final class AdDismissListener implements DialogInterface.OnDismissListener {
    final AdCallback[] slots;
    final AdManager loader;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // An empty array here would throw, since index 0 is written without a length check.
        slots[0] = null;
        if (loader != null) {
            loader.destroy();
        }
    }

    public AdDismissListener(AdCallback[] slots, AdManager loader) {
        this.slots = slots;
        this.loader = loader;
    }
}
