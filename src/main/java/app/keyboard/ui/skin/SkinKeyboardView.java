/*
 * Keeps the preview's background drawable in inputMainBg, where SkinLoader reads it when saving.
 */
package app.keyboard.ui.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.io.File;

/**
 * The editor's keyboard preview: its background is the skin's main input background.
 */
public class SkinKeyboardView extends LinearLayout {
    Drawable inputMainBg;

    public SkinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputMainBg(Drawable drawable) {
        inputMainBg = drawable;
        setBackground(drawable);
    }

    public void setInputMainBg(File file) {
        // createFromPath yields null for an unreadable file, which clears the background and makes
        // a later save fail.
        setInputMainBg(Drawable.createFromPath(file.getPath()));
    }
}
