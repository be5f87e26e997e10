/*
 * Ad callback for the theme dialog that replaces the layout's content with the ready ad view; a
 * failed ad leaves the layout as it was.
 */
package app.keyboard.ui.theme;

import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

final class ThemeDialogAdListener implements AdCallback {

    final ThemeDialog dialog;
    final LinearLayout layout;

    ThemeDialogAdListener(ThemeDialog dialog, LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public final void onAdReady(View view) {
        // Clearing first keeps only one ad in the layout even if onAdReady is called more than
        // once.
        this.layout.removeAllViews();
        this.layout.addView(view);
    }

    @Override
    public final void onAdFailed(String error) {
    }
}
