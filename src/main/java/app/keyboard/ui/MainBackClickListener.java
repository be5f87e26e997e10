/*
 * Turns a click into the activity's onBackPressed, so the on-screen back control and the system
 * back key behave alike.
 */
package app.keyboard.ui;

import android.view.View;

final class MainBackClickListener implements View.OnClickListener {
    final MainActivityTwo activity;

    MainBackClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
