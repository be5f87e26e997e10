package com.android.inputmethod.common.data;

/**
 * Describes a theme handed to OnThemeSelectedListener; no field of it is read yet.
 */
public final class ThemeMetadata {
}
