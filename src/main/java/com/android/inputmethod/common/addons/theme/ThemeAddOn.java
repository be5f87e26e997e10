/*
 * Describes one theme by a kind constant, an id and the context whose package holds its resources.
 * The package name, and whether that package is this app, are derived from that context when the
 * object is built. themeType, styleResId, hidden and the other public fields are left for the
 * creator to set afterwards. KeyTypeAttrs uses the same plugin context to map the theme package's
 * attribute ids onto this app's attribute ids by name.
 */
package com.android.inputmethod.common.addons.theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;

import com.android.inputmethod.common.AnyApplication;

/**
 * One keyboard theme the app can apply: a built-in theme, a theme of another installed package
 * (style resources), a downloaded zip theme or a folder theme (the custom skins).
 */
public class ThemeAddOn {
    static final int KIND_PLUGIN = 0;
    static final int KIND_ZIP = 1;
    static final int KIND_FOLDER = 2;

    public String themeId;
    public String packageName;
    /** Number of a built-in theme (the N of default-N), 0 for others. */
    public int themeType;
    public boolean hidden;
    public boolean defaultSkin;
    /** A plugin theme carried by this app itself. */
    public boolean samePackage;
    public int styleResId;
    public int popupStyleResId;
    public final KeyTypeAttrs attrs = new KeyTypeAttrs();
    /**
     * Holds one of the three KIND constants, and the is...Theme methods simply compare against it.
     */
    final int kind;
    private final Context pluginContext;

    ThemeAddOn(int kind, String themeId, Context pluginContext) {
        this.kind = kind;
        this.themeId = themeId;
        this.pluginContext = pluginContext;
        this.packageName = pluginContext.getPackageName();
        // Needs the Application instance, so add-ons can be built only after
        // AnyApplication.onCreate has run.
        this.samePackage = packageName.equals(AnyApplication.getInstance().getPackageName());
    }

    public boolean isPluginTheme() {
        return kind == KIND_PLUGIN;
    }

    public boolean isZipTheme() {
        return kind == KIND_ZIP;
    }

    public boolean isFolderTheme() {
        return kind == KIND_FOLDER;
    }

    /** Custom skins are the folder themes the skin editor saves. */
    public boolean isCustomSkin() {
        return kind == KIND_FOLDER;
    }

    /** The context of the package that holds the theme's resources. */
    public Context getPluginContext() {
        return pluginContext;
    }

    @Override
    public String toString() {
        return "ThemeAddOn{" + themeId + ", " + packageName + ", kind=" + kind + "}";
    }

    /**
     * The key-type state attributes of the theme package: key = the attribute's id there, value =
     * this app's attribute of the same name.
     */
    public final class KeyTypeAttrs {
        private final SparseIntArray attrs = new SparseIntArray();

        public void load(int[] styleable) {
            // Clears the map first, so each call replaces the previous mapping instead of adding
            // to it.
            attrs.clear();
            Resources local = AnyApplication.getInstance().getResources();
            for (int attr : styleable) {
                // Matching is by entry name: this app's attribute named x is looked up as attr x
                // in the theme package. getIdentifier returns 0 when the package has no such
                // attribute, and those attributes are left out.
                int themeAttr = pluginContext.getResources().getIdentifier(
                        local.getResourceEntryName(attr), "attr", pluginContext.getPackageName());
                if (themeAttr != 0) {
                    attrs.put(themeAttr, attr);
                }
            }
        }

        public SparseIntArray toSparseArray() {
            // Returns a clone, so callers cannot change the stored mapping.
            return attrs.clone();
        }
    }
}
