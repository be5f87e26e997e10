/*
 * Drives the apply button through the theme apply animation. When the animation starts, the button
 * is disabled and relabelled. When it ends, the theme is applied and the activity's applying flag
 * is cleared. The button is then re-enabled with a click listener that opens the input method
 * picker, and resetApplyState is scheduled one second later.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.animation.Animator;

import com.android.inputmethod.common.utils.LogUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

// This implements the apply animation listener.
final class GuideThemeApplyListener implements Animator.AnimatorListener {
    final GuideThemeActivity activity;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    GuideThemeApplyListener(GuideThemeActivity guideThemeActivity) {
        this.activity = guideThemeActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Drops any icon and padding left from an earlier state, so nothing from the icon layout
        // offsets the apply label.
        this.activity.enableTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.activity.enableTextView.setPadding(0, 0, 0, 0);
        this.activity.enableTextView.setEnabled(false);
        this.activity.enableTextView.setText(R.string.guide_theme_apply_button_string);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            GuideThemeActivity.applyTheme(this.activity);
            this.activity.applying = false;
            this.activity.handler.postDelayed(new GuideThemeApplyDelayedRunnable(this), 1000);
            this.activity.enableTextView.setEnabled(true);
            this.activity.enableTextView.setOnClickListener(new GuideThemeApplyClickListener(this));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogUtils.logException(e);
        }
    }
}
