/*
 * A plain View with no drawing or state of its own; it has no attribute-set constructor, so it can
 * only be created in code.
 */
package com.android.inputmethod.common.view.skin;

import android.content.Context;
import android.view.View;

/**
 * View of the keyboard skin that the guide creates when its renderer's transition starts.
 */
public class SkinView extends View {
    public SkinView(Context context) {
        super(context);
    }
}
