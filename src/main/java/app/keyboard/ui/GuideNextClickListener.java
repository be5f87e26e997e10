package app.keyboard.ui;

import android.view.View;

/**
 * Forwards a tap on the next step to the guide's showInputMethodPicker.
 */
final class GuideNextClickListener implements View.OnClickListener {

    GuideNextClickListener(GuideThemeActivity guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideThemeActivity guide;

    @Override public final void onClick(View v) {
        guide.showInputMethodPicker();
    }
}
