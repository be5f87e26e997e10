/*
 * On each click, hands the activity it was built with to ActivityUtils.launch; the clicked view
 * plays no part.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.inputmethod.common.utils.ActivityUtils;

final class ActivityClickListener implements View.OnClickListener {
    private final MainActivityTwo activity;

    ActivityClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.launch(activity);
    }
}
