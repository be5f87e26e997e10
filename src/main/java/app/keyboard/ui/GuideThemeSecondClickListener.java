/*
 * A click calls the activity's openInputMethodSettings, the same action as
 * GuideThemeFirstClickListener, and the listener keeps no state of its own.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeSecondClickListener implements View.OnClickListener {
    private final GuideThemeActivity activity;

    GuideThemeSecondClickListener(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openInputMethodSettings();
    }
}
