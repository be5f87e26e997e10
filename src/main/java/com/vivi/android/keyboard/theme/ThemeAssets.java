/*
 * Reads a theme's ini effect file into ThemeExtra entries, one per section in the order ini4j
 * returns them. A Version or Flags value that is missing or not a number becomes 0. Any failure to
 * read or parse the file leaves the list empty, and the boolean result then reports that the file
 * gave no effects.
 */
package com.vivi.android.keyboard.theme;

import com.android.inputmethod.common.data.ThemeExtra;

import org.ini4j.Profile;
import org.ini4j.Wini;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A folder theme's effects. The effect file is an ini file with one section per effect: the
 * section name is its label, with optional Version and Flags numbers.
 */
public final class ThemeAssets {

    private ThemeAssets() {
    }

    /** Effects are shown whenever a theme brings them; no setting turns them off. */
    public static boolean isEffectEnabled() {
        return true;
    }

    /** Replaces effects with those of the file; false when the file gives none or is unreadable. */
    public static boolean loadEffects(List<ThemeExtra> effects, File file) {
        // The caller's list is cleared first, so old effects never survive a load, even a failed
        // one.
        effects.clear();
        try {
            Wini ini = new Wini(file);
            for (Profile.Section section : ini.values()) {
                ThemeExtra extra = new ThemeExtra();
                extra.label = section.getName();
                extra.version = parse(section.get("Version"));
                extra.flags = parse(section.get("Flags"));
                effects.add(extra);
            }
        } catch (IOException | RuntimeException e) {
            // A failure part-way through is emptied again, so callers see either every section or
            // none, and the method returns false.
            effects.clear();
        }
        return !effects.isEmpty();
    }

    private static int parse(String value) {
        try {
            // The value is trimmed, so " 3 " gives 3, while null or "x" give 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
