/*
 * Forwards a click to the activity's static handleFirstClick, so all of the first-step logic stays
 * in GuideNewActivity.
 */
package app.keyboard.ui;

import android.view.View;

final class GuideNewFirstClickListener implements View.OnClickListener {
    private final GuideNewActivity activity;

    GuideNewFirstClickListener(GuideNewActivity guideNewActivity) {
        this.activity = guideNewActivity;
    }

    @Override
    public final void onClick(View view) {
        GuideNewActivity.handleFirstClick(this.activity);
    }
}
