/*
 * Layout listener on the theme activity's content root that calls the activity's hideInputPanel.
 */
package app.keyboard.ui.theme;

import android.view.View;

/**
 * Treats growth of the content root by more than a quarter of the screen as the soft keyboard closing, and hides
 * the input panel with it. Zero bottoms, as on a first layout, are skipped.
 */
final class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    final ThemeCategoryActivity activity;

    ContentLayoutChangeListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, with quarterScreenHeight 480, a bottom that moves from 1200 to 1800 grows
        // by 600 and hides the panel. Growth of 300, or any shrink, does nothing.
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > activity.quarterScreenHeight) {
            activity.hideInputPanel();
        }
    }
}
