/*
 * Forwards each click to DrawableUtils.perform with no arguments, so which view was clicked makes
 * no difference.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.inputmethod.common.utils.DrawableUtils;

final class ToolClickListener implements View.OnClickListener {
    private final MainActivityTwo activity;

    ToolClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DrawableUtils.perform();
    }
}
