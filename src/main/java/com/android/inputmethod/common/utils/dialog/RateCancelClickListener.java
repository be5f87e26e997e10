/*
 * A single shared click listener that does nothing. An AlertDialog button closes the dialog by
 * itself, so no code is needed here.
 */
package com.android.inputmethod.common.utils.dialog;

import android.content.DialogInterface;

/**
 * Cancel of the rate dialog: the button closes the dialog, nothing else is done.
 */
final class RateCancelClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new RateCancelClickListener();

    private RateCancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
