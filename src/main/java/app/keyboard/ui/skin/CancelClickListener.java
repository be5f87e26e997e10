/*
 * Closes the cropper activity with a cancelled result when its cancel control is clicked.
 */
package app.keyboard.ui.skin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final SkinBgCropperActivity activity;

    CancelClickListener(SkinBgCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The result is set before finish so the caller receives RESULT_CANCELED with an empty
        // intent.
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}
