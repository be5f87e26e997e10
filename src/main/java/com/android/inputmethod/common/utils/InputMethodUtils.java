/*
 * Answers whether an input method from a given package is turned on and whether one is the current
 * default. isEnabled scans the manager's list of enabled input methods by package name. isSelected
 * reads the secure-settings default entry and compares its package. isSetupComplete needs both
 * checks to pass. All checks go by package, so any input method in the package counts.
 */
package com.android.inputmethod.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Whether this app's keyboard is enabled in the system settings and chosen as the current one.
 */
public final class InputMethodUtils {

    private InputMethodUtils() {
    }

    public static boolean isImeEnabled(Context context, InputMethodManager imm) {
        return isEnabled(imm, context.getPackageName());
    }

    public static boolean isImeSelected(Context context, InputMethodManager imm) {
        return isSelected(context, context.getPackageName());
    }

    /**
     * True when the keyboard of the given package (this app's when null) is both enabled and the
     * current one.
     */
    public static boolean isSetupComplete(Context context, InputMethodManager imm, String packageName) {
        String pkg = packageName != null ? packageName : context.getPackageName();
        return isEnabled(imm, pkg) && isSelected(context, pkg);
    }

    private static boolean isEnabled(InputMethodManager imm, String packageName) {
        // Without a manager nothing can be listed, so the package counts as not enabled.
        if (imm == null) {
            return false;
        }
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (packageName.equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSelected(Context context, String packageName) {
        // The setting holds a flattened component name such as "pkg/.Cls", or null when no default
        // is set. unflattenFromString gives null for text without a slash, so both cases end as
        // false.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        ComponentName current = id == null ? null : ComponentName.unflattenFromString(id);
        return current != null && packageName.equals(current.getPackageName());
    }
}
