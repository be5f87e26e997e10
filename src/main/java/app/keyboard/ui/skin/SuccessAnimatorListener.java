/*
 * When the download success animation ends, lets the dialog handle it, hides the download view,
 * shows the success text and then shows the ad.
 */
package app.keyboard.ui.skin;

import app.keyboard.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SuccessAnimatorListener extends AnimatorListenerAdapter {
    final CustomSkinDownloadDialog dialog;

    SuccessAnimatorListener(CustomSkinDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Calls the adapter's own handling before the dialog updates its views.
        super.onAnimationEnd(animation);
        dialog.onSuccessAnimationEnd();
        dialog.downloadView.setVisibility(View.GONE);
        dialog.statusText.setText(R.string.download_successful);
        dialog.adLoader.show();
    }
}
