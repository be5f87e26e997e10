/*
 * Forwards every click on the view it is attached to straight to ActionUtils.perform, whichever
 * view was clicked.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.inputmethod.common.utils.ActionUtils;

final class ActionClickListener implements View.OnClickListener {
    final MainActivityTwo activity;

    ActionClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionUtils.perform();
    }
}
