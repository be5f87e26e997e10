/*
 * When InputMethodUtils.isImeSelected reports true, moves the guide to its second step: it sets
 * the step and tip flags and the choose-theme text, cancels any running animatorSet, then starts
 * the size animation. Otherwise it does nothing.
 */
package app.keyboard.ui;

import a.keyboard.R;

import com.android.inputmethod.common.utils.InputMethodUtils;

final class GuideThemeCheckRunnable implements Runnable {

    GuideThemeCheckRunnable(GuideThemeActivity guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideThemeActivity guide;

    @Override public final void run() {
        GuideThemeActivity activity = guide;
        if (InputMethodUtils.isImeSelected(activity, activity.inputMethodManager)) {
            activity.stepTwoShown = true;
            activity.enableTipTextView.setText(R.string.guide_theme_choose_tip_text_view_string);
            activity.tipShown = true;
            // A null animatorSet is allowed and simply skips the cancel.
            if (activity.animatorSet != null) {
                activity.animatorSet.cancel();
            }
            activity.animateSize(true, null);
        }
    }
}
