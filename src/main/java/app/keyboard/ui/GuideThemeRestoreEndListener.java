/*
 * Turns the guide's enable button into the switch button when the restore animation ends, then
 * starts the next animation.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Once the button has its size back, it turns into step 2: switch to this keyboard.
final class GuideThemeRestoreEndListener extends AnimatorListenerAdapter {
    private final GuideThemeActivity activity;

    GuideThemeRestoreEndListener(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The zeros drop the icon and padding left over from the enable state. The new click
        // listener replaces the old one, so later taps run the switch step.
        activity.enableTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activity.enableTextView.setPadding(0, 0, 0, 0);
        activity.enableTextView.setText(R.string.switch_keyboard);
        activity.enableTextView.setOnClickListener(new GuideThemeCloseClickListener(activity));
        activity.startAnimation();
    }
}
