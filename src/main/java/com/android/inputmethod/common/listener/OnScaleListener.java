/*
 * Callback that receives a scale value as a float.
 */
package com.android.inputmethod.common.listener;

public interface OnScaleListener {
    void onScaleChanged(float scale);
}
