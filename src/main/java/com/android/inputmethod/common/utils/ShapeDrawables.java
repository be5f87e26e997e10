/*
 * Makes solid-colour GradientDrawable rectangles, with or without rounded corners. Each call
 * returns a new drawable, so changing one never touches another.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Plain filled shapes for key, popup and keyboard backgrounds.
 */
public final class ShapeDrawables {

    private ShapeDrawables() {
    }

    /** The stock popup background: white with 4dp corners. */
    public static Drawable createDefault() {
        return createRoundRect(Color.WHITE, DensityUtils.dpToPx(4.0f));
    }

    public static Drawable createRect(int color) {
        return createRoundRect(color, 0.0f);
    }

    public static Drawable createRoundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
