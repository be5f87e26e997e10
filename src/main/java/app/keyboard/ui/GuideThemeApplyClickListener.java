/*
 * Installed on the apply button after the apply animation ends. A click calls the activity's
 * showInputMethodPicker.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeApplyClickListener implements View.OnClickListener {
    private final GuideThemeApplyListener parent;

    GuideThemeApplyClickListener(GuideThemeApplyListener guideThemeApplyListener) {
        this.parent = guideThemeApplyListener;
    }

    @Override
    public final void onClick(View view) {
        this.parent.activity.showInputMethodPicker();
    }
}
