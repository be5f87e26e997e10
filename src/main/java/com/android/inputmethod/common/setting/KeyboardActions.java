/*
 * Static helper that sends a key code to the input service as though the key had been typed.
 */
package com.android.inputmethod.common.setting;

import com.android.inputmethod.latin.LatinIME;

/**
 * Hands the keyboard's own action codes (negative codes such as -10017, the clipboard) to the
 * keyboard, as if the key had been pressed.
 */
final class KeyboardActions {
    private KeyboardActions() {
    }

    /** Nothing has to be readied in this app before a code is sent. */
    static void prepare() {
    }

    static void dispatchCode(LatinIME inputService, int code) {
        // With no input service, for example on a page built outside the keyboard, the code is
        // dropped.
        if (inputService != null) {
            inputService.onCodeInput(code);
        }
    }
}
