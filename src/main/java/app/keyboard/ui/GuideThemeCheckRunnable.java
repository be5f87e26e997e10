package app.keyboard.ui;

import a.keyboard.R;

import com.android.inputmethod.common.utils.InputMethodUtils;

final class GuideThemeCheckRunnable implements Runnable {

    GuideThemeCheckRunnable(GuideActivity1 guideActivity) {
        this.guide = guideActivity;
    }

    private final GuideActivity1 guide;

    @Override public final void run() {
        GuideActivity1 activity = guide;
        if (InputMethodUtils.isImeSelected(activity, activity.view)) {
            activity.themeChecked = true;
            activity.tipView.setText(R.string.guide_theme_choose_tip_text_view_string);
            activity.themeSelected = true;
            if (activity.animator != null) {
                activity.animator.cancel();
            }
            activity.startButtonAnimation(activity.guideView, true, null);
        }
    }
}
