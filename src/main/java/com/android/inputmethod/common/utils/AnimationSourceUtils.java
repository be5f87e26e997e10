/*
 * Reads an animation's JSON from the assets through FileUtils.readString, and gives null when the
 * asset can't be read.
 */
package com.android.inputmethod.common.utils;

/**
 * An animation's JSON; the same reader as {@link FileUtils#readString(String)}.
 */
public final class AnimationSourceUtils {

    private AnimationSourceUtils() {
    }

    public static String getSource(String name) {
        return FileUtils.readString(name);
    }
}
