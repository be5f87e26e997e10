/*
 * Wraps one subtype in a public field that any holder of the object can reassign.
 */
package com.android.inputmethod.common.listener.event;

import android.view.inputmethod.InputMethodSubtype;

/**
 * Holder carrying an input method subtype.
 */
public final class InputSubtypeHolder {
    public InputMethodSubtype subtype;

    public InputSubtypeHolder(InputMethodSubtype subtype) {
        this.subtype = subtype;
    }
}
