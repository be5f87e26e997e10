/*
 * Forwards a click to the activity's static handleSecondClick, which keeps the second-step logic
 * inside GuideNewActivity.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideNewSecondClickListener implements View.OnClickListener {
    private final GuideNewActivity activity;

    GuideNewSecondClickListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onClick(View view) {
        GuideNewActivity.handleSecondClick(this.activity);
    }
}
