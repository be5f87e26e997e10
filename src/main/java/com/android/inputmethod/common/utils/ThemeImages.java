/*
 * Turns a theme's parsed skin ini into drawables and colours. load is the shared path: an image
 * from BG_IMAGE wins, then BG_COLOR, then the defRes drawable. It records on the KeyboardTheme
 * which entry it used, through tempRef and themeRef. loadKeyDrawable adds a pressed state on top,
 * and all colour readers end in readColor, which falls back to the given default on a missing or
 * unreadable value. Images resolve against theme.themeResDir, so that field must be set first, for
 * example from findResDir.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.inputmethod.common.addons.theme.KeyboardTheme;

import org.ini4j.Wini;

import java.io.File;

/**
 * Reads a theme's images and colours from its skin ini file. A drawable section gives either
 * BG_IMAGE (an image file relative to the theme's resource dir, optionally followed by
 * comma-separated extras) or BG_COLOR; key sections may add BG_IMAGE_PRESSED / BG_COLOR_PRESSED.
 * Text style sections give COLOR and COLOR_PRESSED. Colours are written #RRGGBB, #AARRGGBB or
 * 0xAARRGGBB.
 */
public final class ThemeImages {
    private static final String SKIN_FILE = "skin";

    private ThemeImages() {
    }

    /**
     * Built-in key backgrounds with 4dp corners, as a normal/pressed state list, for themes that
     * define none.
     */
    public static Drawable defaultKeyBackground() {
        float radius = DensityUtils.dpToPx(4.0f);
        return DrawableUtils.createStateList(ShapeDrawables.createRoundRect(0xff3c3f41, radius),
                ShapeDrawables.createRoundRect(0xff6a6e71, radius));
    }

    public static Drawable defaultFunctionKeyBackground() {
        float radius = DensityUtils.dpToPx(4.0f);
        return DrawableUtils.createStateList(ShapeDrawables.createRoundRect(0xff2b2d2f, radius),
                ShapeDrawables.createRoundRect(0xff6a6e71, radius));
    }

    /** The directory under dir (dir itself first) that holds the skin file, or null. */
    public static File findResDir(File dir) {
        // Depth-first search. A skin file in dir beats one in any subfolder, and among sibling
        // folders the order listFiles returns decides which match wins.
        if (new File(dir, SKIN_FILE).isFile()) {
            return dir;
        }
        // listFiles gives null when dir is not a readable directory; that case is treated as
        // having no children.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    File found = findResDir(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The section's background. Sets theme.tempRef to its BG_IMAGE entry (null for a colour) and
     * theme.themeRef to its colour (0 for an image). Falls back to defRes (null when 0).
     */
    public static Drawable loadDrawable(KeyboardTheme theme, Wini ini, String section, int defRes) {
        return load(theme, ini, section, defRes, false);
    }

    /** Like loadDrawable; a colour becomes a plain rectangle. */
    public static Drawable loadRectDrawable(KeyboardTheme theme, Wini ini, String section, int defRes) {
        return load(theme, ini, section, defRes, true);
    }

    /**
     * A normal/pressed key background. Sets theme.tempRef and theme.tempExtra to the normal and
     * pressed image entries. Returns the defRes drawable, or null when 0, if the section is absent.
     */
    public static Drawable loadKeyDrawable(KeyboardTheme theme, Wini ini, String section, int defRes) {
        Drawable normal = load(theme, ini, section, defRes, true);
        // With no section, the default from load is returned without trying a pressed state.
        if (section == null || ini.get(section) == null) {
            return normal;
        }
        String pressedRef = ini.get(section, "BG_IMAGE_PRESSED");
        // A pressed image is tried first, then a pressed colour. tempExtra is written only when a
        // pressed image is used.
        Drawable pressed = image(theme, pressedRef);
        if (pressed != null) {
            theme.tempExtra = pressedRef;
        } else if (ini.get(section, "BG_COLOR_PRESSED") != null) {
            pressed = ShapeDrawables.createRect(readColor(ini, section, "BG_COLOR_PRESSED", Color.TRANSPARENT));
        }
        // A state list is built only when both states exist. A missing pressed state leaves the
        // plain normal drawable, and a null normal is returned as null.
        return normal == null || pressed == null ? normal : DrawableUtils.createStateList(normal, pressed);
    }

    public static int readTextColor(Wini ini, String section, int defColor) {
        return readColor(ini, section, "COLOR", defColor);
    }

    public static ColorPair readTextColors(Wini ini, String section, int defColor, int defPressedColor) {
        return new ColorPair(readColor(ini, section, "COLOR", defColor),
                readColor(ini, section, "COLOR_PRESSED", defPressedColor));
    }

    /** The section's colours, or fallback when the section is absent. */
    public static ColorPair readTextColorsWithFallback(Wini ini, String section, ColorPair fallback) {
        // When the section exists, fallback's colours become the defaults, so fallback must not be
        // null in that case.
        if (ini.get(section) == null) {
            return fallback;
        }
        return readTextColors(ini, section, fallback.normalColor, fallback.pressedColor);
    }

    public static int readBackgroundColor(Wini ini, String section, int defColor) {
        return readColor(ini, section, "BG_COLOR", defColor);
    }

    public static int readColor(Wini ini, String section, String key, int defColor) {
        // A null section reads as unset, so the default comes back.
        String value = section == null ? null : ini.get(section, key);
        if (TextUtils.isEmpty(value)) {
            return defColor;
        }
        value = value.trim();
        try {
            if (value.startsWith("#")) {
                // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on anything else.
                return Color.parseColor(value);
            }
            // Hex is parsed as a long because values with alpha 0x80 or above exceed int. The cast
            // keeps the low 32 bits, so "0x80000000" gives the int -2147483648.
            return (int) Long.parseLong(value.startsWith("0x") || value.startsWith("0X") ? value.substring(2) : value, 16);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    private static Drawable load(KeyboardTheme theme, Wini ini, String section, int defRes, boolean rect) {
        // themeRef is cleared first, so only the colour path leaves a non-zero value; the image
        // and default paths report 0.
        theme.themeRef = 0;
        if (section != null && ini.get(section) != null) {
            String ref = ini.get(section, "BG_IMAGE");
            // An empty entry, or an image that can't be loaded, falls through to BG_COLOR.
            Drawable drawable = image(theme, ref);
            if (drawable != null) {
                theme.tempRef = ref;
                return drawable;
            }
            if (ini.get(section, "BG_COLOR") != null) {
                // A BG_COLOR that is present but empty or unreadable yields transparent.
                int color = readBackgroundColor(ini, section, Color.TRANSPARENT);
                theme.themeRef = color;
                // rect chooses a GradientDrawable rectangle over a plain ColorDrawable.
                return rect ? ShapeDrawables.createRect(color) : new ColorDrawable(color);
            }
        }
        // defRes 0 means there is no default, so the result is null.
        return defRes == 0 ? null : DrawableUtils.getDrawable(defRes);
    }

    private static Drawable image(KeyboardTheme theme, String ref) {
        if (TextUtils.isEmpty(ref) || theme.themeResDir == null) {
            return null;
        }
        // Only the first comma-separated part, trimmed, names the file; the whole split array goes
        // to DrawableLoader with it. For example, "key.png, 9" loads key.png with {"key.png", "
        // 9"}.
        String[] refs = ref.split(",");
        return DrawableLoader.loadDrawable(new File(theme.themeResDir, refs[0].trim()), refs);
    }
}
