// Stand-in for the keyboard engine's view layout helpers.
package com.android.inputmethod.latin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    public static ViewGroup.MarginLayoutParams newLayoutParam(final ViewGroup placer, final int width,
            final int height) {
        if (placer instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        // Other placers, null included, get plain margin params here; the engine's version gives
        // RelativeLayout params for a RelativeLayout and throws for null or other placers.
        return new ViewGroup.MarginLayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams newLayoutParam(final int width, final int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public static void placeAnimViewAt(final View view, final int x, final int y, final int w, final int h) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            marginLayoutParams.width = w;
            marginLayoutParams.height = h;
            marginLayoutParams.setMargins(x, y, 0, 0);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    // The last two give the parent's size, so that the view keeps inside it.
    public static void placeAnimViewAt(final View view, final int x, final int y, final int w, final int h,
            final int parentWidth, final int parentHeight) {
        placeAnimViewAt(view, Math.max(0, Math.min(x, parentWidth - w)), Math.max(0, Math.min(y, parentHeight - h)),
                w, h);
    }
}
