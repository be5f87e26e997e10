/*
 * Reads drawables and colours from a styled attribute array, with a fallback when the index is out
 * of range or unset. Every read first goes through hasValue, which bounds-checks the index before
 * asking the array.
 */
package com.android.inputmethod.common.utils;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Reads one styled attribute with a fallback when the style does not set it.
 */
public final class TypedArrayUtils {

    private TypedArrayUtils() {
    }

    /** The attribute's drawable, else the app drawable whose id defValue holds (null when none). */
    public static Drawable getDrawable(TypedArray array, int index, Object defValue) {
        if (hasValue(array, index)) {
            // A set attribute can still yield a null drawable, for example @null; that case also
            // falls to the default.
            Drawable drawable = array.getDrawable(index);
            if (drawable != null) {
                return drawable;
            }
        }
        // Only a non-zero Integer is treated as a drawable id. Any other defValue, null included,
        // gives null.
        return defValue instanceof Integer && (Integer) defValue != 0
                ? DrawableUtils.getDrawable((Integer) defValue) : null;
    }

    /** The attribute's colour for the given state set, else defValue. */
    public static int getColor(TypedArray array, int index, int[] states, int defValue) {
        ColorStateList colors = getColorStateList(array, index);
        // getColorForState returns defValue when no entry in the list matches the states.
        return colors == null ? defValue : colors.getColorForState(states, defValue);
    }

    /** The attribute's colour list, or null when the style does not set it. */
    public static ColorStateList getColorStateList(TypedArray array, int index) {
        return hasValue(array, index) ? array.getColorStateList(index) : null;
    }

    /**
     * An index past the array is not set: getIndex(0) of an array whose style sets nothing gives a
     * stale index left by the pool's last array.
     */
    private static boolean hasValue(TypedArray array, int index) {
        return index >= 0 && index < array.length() && array.hasValue(index);
    }
}
