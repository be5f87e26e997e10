/*
 * Builds the full theme list again on every lookup. The list holds the default skin plus eight
 * built-in themes, other installed packages that carry a preview drawable, zip themes from the
 * theme folder, and folder themes that have a skin.ini. The enabled theme is written through
 * PreferenceStore. setEnabledTheme then releases the loaded KeyboardTheme so the change takes
 * effect on its next load. Lookups match by id, so when an id appears twice, the first one in list
 * order wins: built-in, then installed, then zip, then folder.
 */
package com.android.inputmethod.common.addons.theme;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ContextUtils;
import com.android.inputmethod.common.utils.PathUtils;
import com.android.inputmethod.common.utils.PluginRegistry;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.keyboard.ui.theme.ThemeFileUtils;

/**
 * Finds the keyboard themes and records which one is enabled: its package under
 * vivi_keyboard_theme_enabled_pkg and its id under vivi_keyboard_theme_enabled_id.
 */
public final class ThemeManager {
    public static final String PREF_ENABLED_PKG = "vivi_keyboard_theme_enabled_pkg";
    public static final String PREF_ENABLED_ID = ContextUtils.KEY_CURRENT_THEME_ID;
    public static final String DEFAULT_THEME_ID = "default-1";
    /** Built-in themes default-1 .. default-8. */
    private static final int BUILT_IN_COUNT = 8;

    private ThemeManager() {
    }

    /** The theme of packageName that is enabled, or null when that package's enabled theme is gone. */
    public static ThemeAddOn findTheme(Context context, String packageName) {
        // packageName is compared with equals on each add-on, so a null argument matches nothing.
        // Every call rescans all sources.
        String themeId = getCurrentThemeId();
        for (ThemeAddOn addOn : listAll()) {
            if (addOn.packageName.equals(packageName) && addOn.themeId.equals(themeId)) {
                return addOn;
            }
        }
        return null;
    }

    /** The enabled theme, or the first built-in theme when it no longer exists. */
    public static ThemeAddOn getCurrentTheme() {
        // A single pass returns at the first id match and remembers default-1 along the way. For
        // example, a stored id of default-5 returns that built-in theme, while the id of a deleted
        // zip theme falls back to default-1.
        String themeId = getCurrentThemeId();
        ThemeAddOn fallback = null;
        for (ThemeAddOn addOn : listAll()) {
            if (addOn.themeId.equals(themeId)) {
                return addOn;
            }
            if (DEFAULT_THEME_ID.equals(addOn.themeId)) {
                fallback = addOn;
            }
        }
        return fallback;
    }

    public static String getCurrentThemeId() {
        String themeId = ContextUtils.getCurrentThemeId();
        // An empty stored id means no theme has been chosen yet, and it maps to default-1.
        return themeId.isEmpty() ? DEFAULT_THEME_ID : themeId;
    }

    public static void selectTheme(String themeId, String packageName) {
        setEnabledTheme(themeId, packageName);
    }

    /**
     * Makes the theme the enabled one (packageName null = this app) and drops the loaded keyboard
     * theme, so that the next KeyboardTheme.get() loads this one.
     */
    public static void setEnabledTheme(String themeId, String packageName) {
        PreferenceStore store = PreferenceStore.getInstance();
        // A null package is stored as this app's package name, so the stored package value is
        // never null.
        store.putString(PREF_ENABLED_PKG, packageName != null ? packageName
                : AnyApplication.getInstance().getPackageName());
        store.putString(PREF_ENABLED_ID, themeId);
        // The release comes after both writes, so the next load sees the new id and the new
        // package together.
        KeyboardTheme.release();
    }

    /** The built-in themes and those of other installed packages. */
    public static PluginRegistry<ThemeAddOn> createRegistry() {
        Context app = AnyApplication.getInstance();
        List<ThemeAddOn> builtIn = new ArrayList<>();
        // DefaultSkin comes first, followed by default-1 to default-8 with themeType 1 to 8.
        ThemeAddOn defaultSkin = new ThemeAddOn(ThemeAddOn.KIND_PLUGIN, "DefaultSkin", app);
        defaultSkin.defaultSkin = true;
        builtIn.add(defaultSkin);
        for (int i = 1; i <= BUILT_IN_COUNT; i++) {
            ThemeAddOn addOn = new ThemeAddOn(ThemeAddOn.KIND_PLUGIN, "default-" + i, app);
            addOn.themeType = i;
            builtIn.add(addOn);
        }

        // Another package is a theme when it carries a keyboard_theme_preview drawable; its styles
        // come from its application theme.
        List<ThemeAddOn> installed = new ArrayList<>();
        PackageManager pm = app.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // This app's own package is skipped, because its themes are the built-in ones added
            // above.
            if (info.packageName.equals(app.getPackageName())) {
                continue;
            }
            try {
                // With flags 0, the package context gives access to the other package's resources
                // but not its code.
                Context context = app.createPackageContext(info.packageName, 0);
                if (context.getResources().getIdentifier("keyboard_theme_preview", "drawable", info.packageName) != 0) {
                    ThemeAddOn addOn = new ThemeAddOn(ThemeAddOn.KIND_PLUGIN, info.packageName, context);
                    // Both style ids take the package's application theme, which is 0 when the
                    // package declares none.
                    addOn.styleResId = info.theme;
                    addOn.popupStyleResId = info.theme;
                    installed.add(addOn);
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // not a usable package
            }
        }
        return new PluginRegistry<>(builtIn, installed);
    }

    /** Downloaded themes: each preview image <id>.jpg in the theme dir (data in <id>.file). */
    public static List<ThemeAddOn> listZipThemes() {
        List<ThemeAddOn> themes = new ArrayList<>();
        File[] files = StorageUtils.getThemeDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // Each jpg preview marks one theme, and its base name is the id, so ocean.jpg
                // gives the id ocean.
                if (file.isFile() && ThemeFileUtils.isJpgFile(file)) {
                    themes.add(new ThemeAddOn(ThemeAddOn.KIND_ZIP, ThemeFileUtils.getFileBaseName(file),
                            AnyApplication.getInstance()));
                }
            }
        }
        return themes;
    }

    /** Folder themes: each dir beside the folder themes' dirs that holds 1080/skin.ini. */
    public static List<ThemeAddOn> listDirThemes() {
        List<ThemeAddOn> themes = new ArrayList<>();
        // Only the parent of the path that getThemeDir returns is used, and each subfolder of that
        // parent is a candidate theme.
        File[] files = PathUtils.getThemeDir("_").getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                // A folder counts only when 1080/skin.ini inside it is a regular file, and the
                // folder's name becomes the theme id.
                if (new File(file, "1080/skin.ini").isFile()) {
                    themes.add(new ThemeAddOn(ThemeAddOn.KIND_FOLDER, file.getName(), AnyApplication.getInstance()));
                }
            }
        }
        return themes;
    }

    private static List<ThemeAddOn> listAll() {
        PluginRegistry<ThemeAddOn> registry = createRegistry();
        // The order here decides lookups, because the methods above return the first id match.
        // Built-in themes therefore win over installed, zip and folder themes that share an id.
        List<ThemeAddOn> all = new ArrayList<>(registry.getPluginAddOns());
        all.addAll(registry.getInstalledAddOns());
        all.addAll(listZipThemes());
        all.addAll(listDirThemes());
        return all;
    }
}
