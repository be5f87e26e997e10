/*
 * Seek bar listener that turns the bar's progress into a text scale factor, saves it under a key
 * with a caller-given suffix, and reports it to a scale listener on every change.
 */
package com.android.inputmethod.common.utils.dialog;

import android.content.Context;
import android.widget.SeekBar;

import com.android.inputmethod.common.listener.OnScaleListener;
import com.android.inputmethod.common.utils.PreferenceStore;

public final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

    final Context context;
    final OnScaleListener callback;
    final CharSequence keySuffix;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 50 and divided by 100, so 0 gives 0.5, 50 gives 1.0 and 100 gives
        // 1.5; fromUser is ignored, so programmatic changes are saved too.
        float scale = (progress + 50) / 100.0f;
        // Java string concatenation turns a null suffix into the text "null" in the key.
        PreferenceStore.getInstance().putFloat("text_size_factor" + keySuffix, scale);
        callback.onScaleChanged(scale);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public TextSizeListener(Context context, CharSequence keySuffix, OnScaleListener listener) {
        this.context = context;
        this.keySuffix = keySuffix;
        callback = listener;
    }
}
