/*
 * Puts the ok icon at the left of the text view and pads the view so the icon sits in its middle;
 * GuideLottieListener posts this after starting its Lottie animation.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

final class TipDrawableRunnable implements Runnable {

    TipDrawableRunnable(GuideLottieListener parent, TextView textView) {
        this.parent = parent;
        this.textView = textView;
    }

    private final GuideLottieListener parent;

    private final TextView textView;

    @Override public final void run() {
        GuideLottieListener parent = this.parent;
        TextView textField = textView;
        Drawable drawable = parent.guide.getResources().getDrawable(R.drawable.ic_guide_theme_ok);
        // Left padding that centers the drawable within the text view.
        int paddingLeft = (textField.getWidth() / 2) - (drawable.getIntrinsicWidth() / 2);
        textField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_guide_theme_ok, 0, 0, 0);
        // Replaces all padding, setting top, right and bottom to zero.
        textField.setPadding(paddingLeft, 0, 0, 0);
    }
}
