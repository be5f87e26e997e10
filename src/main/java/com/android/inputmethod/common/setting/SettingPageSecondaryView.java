/*
 * Abstract FrameLayout base for settings pages. The constructor resolves the input service,
 * inflates the shared selector layout into itself, then calls setupViews. Subclasses therefore
 * find their views already inflated.
 */
package com.android.inputmethod.common.setting;

import a.keyboard.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.android.inputmethod.latin.LatinIME;

/**
 * A page of the keyboard's settings panel: inflates the page's layout, finds the input service the
 * panel runs in, and lets the page set up its views.
 */
public abstract class SettingPageSecondaryView extends FrameLayout {

    /** The keyboard the page works on (the service whose context built the panel). */
    protected LatinIME inputService;
    /**
     * Default ARGB colours. The fields are public and mutable, so a page can change them.
     */
    protected final Colors colors = new Colors();

    public SettingPageSecondaryView(Context context) {
        this(context, null);
    }

    public SettingPageSecondaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingPageSecondaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context base = context;
        // Unwraps ContextWrapper layers until it reaches the LatinIME service or a context that is
        // no wrapper. From an activity or any other context, inputService stays null.
        while (!(base instanceof LatinIME) && base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        inputService = base instanceof LatinIME ? (LatinIME) base : null;
        LayoutInflater.from(context).inflate(R.layout.setting_page_selector, this, true);
        // Runs inside the constructor chain, before any subclass field initialisers, so setupViews
        // must not rely on a subclass's own fields.
        setupViews(context);
    }

    protected abstract void setupViews(Context context);

    /** Colours of the panel. */
    public static final class Colors {
        public int textColor = 0xFF212121;
        public int pressedColor = 0xFFCFD8DC;
        public int backgroundColor = 0xFFECEFF1;
    }
}
