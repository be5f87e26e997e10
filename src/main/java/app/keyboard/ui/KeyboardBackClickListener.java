/*
 * Treats a click as a back press on the KeyboardBaseActivity it was built with, so clicks and the
 * back key take one path.
 */
package app.keyboard.ui;

import android.view.View;

final class KeyboardBackClickListener implements View.OnClickListener {
    final KeyboardBaseActivity activity;

    KeyboardBackClickListener(final KeyboardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
