/*
 * Replaces the button's content with the OK icon and uses left padding to push that icon to the
 * button's horizontal centre.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.graphics.drawable.Drawable;

// This changes the button's icon.
final class GuideThemeButtonIconRunnable implements Runnable {
    private final GuideThemeLottieAnimationListener parent;

    GuideThemeButtonIconRunnable(GuideThemeLottieAnimationListener guideThemeLottieAnimationListener) {
        this.parent = guideThemeLottieAnimationListener;
    }

    @Override
    public final void run() {
        Drawable drawable = this.parent.activity.getResources().getDrawable(R.drawable.ic_guide_theme_ok);
        this.parent.activity.enableTextView.setCompoundDrawables(drawable, null, null, null);
        // Half the view width minus half the icon width puts the icon's centre at the view's
        // centre. A 300 px view and a 48 px icon give 126 px, and an icon wider than the view
        // gives negative padding.
        int padding = (this.parent.activity.enableTextView.getWidth() / 2) - (drawable.getIntrinsicWidth() / 2);
        this.parent.activity.enableTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_guide_theme_ok, 0, 0, 0);
        this.parent.activity.enableTextView.setPadding(padding, 0, 0, 0);
    }
}
