/*
 * Dialog button listener that hides the activity's loading view and then finishes the activity.
 * The which argument is ignored, so every button does the same.
 */
package app.keyboard.ui.skin;

import android.content.DialogInterface;
import android.view.View;

final class HideAndFinishListener implements DialogInterface.OnClickListener {
    private final CustomSkinActivity activity;

    HideAndFinishListener(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.finish();
    }
}
