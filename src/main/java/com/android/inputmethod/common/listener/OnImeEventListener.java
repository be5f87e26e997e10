/*
 * Callbacks for the IME being ready and for its keyboard shown, with the keyboard view height.
 */
package com.android.inputmethod.common.listener;

import com.android.inputmethod.latin.LatinIME;

public interface OnImeEventListener {
    void onReady();
    void onKeyboardShown(LatinIME ime, int keyboardViewHeight);
}
