/*
 * A click calls the activity's showInputMethodPicker; the listener holds only the activity and
 * keeps no state of its own.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeCloseClickListener implements View.OnClickListener {
    private final GuideThemeActivity activity;

    GuideThemeCloseClickListener(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showInputMethodPicker();
    }
}
