/*
 * A mutable pair of colours, one for the normal and one for the pressed state. The one- and
 * no-argument constructors use one colour for both states, black by default.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Color;

/**
 * A text or icon colour for the normal and the pressed state.
 */
public final class ColorPair {
    public int normalColor;
    public int pressedColor;

    public ColorPair() {
        this(Color.BLACK);
    }

    public ColorPair(int color) {
        this(color, color);
    }

    public ColorPair(int normalColor, int pressedColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
    }
}
