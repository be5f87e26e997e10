/*
 * A click calls the activity's openInputMethodSettings; GuideThemeSecondClickListener makes
 * exactly the same call.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideThemeFirstClickListener implements View.OnClickListener {
    private final GuideThemeActivity activity;

    GuideThemeFirstClickListener(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openInputMethodSettings();
    }
}
