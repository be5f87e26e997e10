/*
 * Moves the guide on to its choose step once the input method is enabled. It sets stepTwoShown and
 * tipShown, cancels the running animation, swaps in the choose tip text, and calls
 * animateSize(true, null).
 */
package app.keyboard.ui;

import a.keyboard.R;

import com.android.inputmethod.common.utils.InputMethodUtils;

final class GuideThemeTipRunnable implements Runnable {
    private final GuideThemeActivity activity;

    GuideThemeTipRunnable(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void run() {
        // If the input method is not yet enabled, the run does nothing and changes no flags.
        if (InputMethodUtils.isImeEnabled(this.activity, this.activity.inputMethodManager)) {
            this.activity.stepTwoShown = true;
            this.activity.tipShown = true;
            this.activity.cancelAnimation();
            this.activity.enableTipTextView.setText(R.string.guide_theme_choose_tip_text_view_string);
            this.activity.animateSize(true, null);
        }
    }
}
