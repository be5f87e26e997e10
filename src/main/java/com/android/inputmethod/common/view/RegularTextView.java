/*
 * Applies one asset typeface from every constructor, so inflated and code-built instances render
 * alike.
 */
package com.android.inputmethod.common.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's regular typeface (assets/fonts/Rubik-Regular.ttf).
 */
public class RegularTextView extends TextView {

    public RegularTextView(Context context) {
        super(context);
        setRegularTypeface(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRegularTypeface(context);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRegularTypeface(context);
    }

    /**
     * Each call builds a new Typeface from the asset file, once per constructed view.
     */
    private void setRegularTypeface(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Regular.ttf"));
    }
}
