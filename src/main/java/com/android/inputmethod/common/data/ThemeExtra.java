/*
 * Plain holder for a label, a version number and integer flags.
 */
package com.android.inputmethod.common.data;

public final class ThemeExtra {
    public String label;
    public int version;
    public int flags;
}
