/*
 * Gives code outside a screen the application instance and carries the choices made in the app
 * screens to the keyboard. These are the theme, font, emoji style, sticker orders, a tab and page
 * to open, and a custom skin. Each is stored in PreferenceStore under one of the string keys
 * declared here, and the keyboard reads it from there. openPendingPage only raises a flag; the tab
 * and page it refers to are separate keys set by setPendingTab and setPendingPage.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.addons.theme.ThemeManager;

import java.io.File;

/**
 * The application context and the settings that the app screens hand to the keyboard, kept in
 * {@link PreferenceStore}.
 */
public final class ContextUtils {
    /**
     * Stored values are found only under these exact strings, so changing one makes values already
     * saved under it unreadable.
     */
    public static final String KEY_CURRENT_THEME_ID = "vivi_keyboard_theme_enabled_id";
    public static final String KEY_CURRENT_FONT = "current_font";
    public static final String KEY_CURRENT_EMOJI = "current_emoji_style";
    public static final String KEY_STATE = "keyboard_state";
    public static final String KEY_STICKER_ORDER = "sticker_order";
    public static final String KEY_ADD_STICKER_ORDER = "add_sticker_order";
    public static final String KEY_PENDING_TAB = "pending_tab";
    public static final String KEY_PENDING_PAGE = "pending_page";
    public static final String KEY_OPEN_PENDING_PAGE = "open_pending_page";
    public static final String KEY_CUSTOM_SKIN = "applied_custom_skin";
    public static final String KEY_IMPORTANT_NOTICE_TIME = "pref_show_important_notice_time";

    private ContextUtils() {
    }

    public static Context getContext() {
        // Returns the application instance, which lives as long as the process, so it suits work
        // that must outlive a screen.
        return AnyApplication.getInstance();
    }

    /** Id of the theme the keyboard uses; the built-in default-1 when none was chosen. */
    public static String getCurrentThemeId() {
        return PreferenceStore.getInstance().getString(KEY_CURRENT_THEME_ID, ThemeManager.DEFAULT_THEME_ID);
    }

    public static void setCurrentFont(String font) {
        PreferenceStore.getInstance().putString(KEY_CURRENT_FONT, font);
    }

    public static void applyEmoji(String emoji) {
        PreferenceStore.getInstance().putString(KEY_CURRENT_EMOJI, emoji);
    }

    public static void setState(int state) {
        PreferenceStore.getInstance().putInt(KEY_STATE, state);
    }

    public static void clearState() {
        // Removes the key, so a later read gets the reader's default rather than an old state.
        PreferenceStore.getInstance().remove(KEY_STATE);
    }

    /** Writes the stored state to disk at once. */
    public static void syncState() {
        PreferenceStore.getInstance().commit();
    }

    /** Comma-separated ids of the sticker packs in the keyboard, in order. */
    public static String getStickerOrder() {
        // Gives an empty string, not null, when no order was stored, so callers need no null
        // check.
        return PreferenceStore.getInstance().getString(KEY_STICKER_ORDER, "");
    }

    public static void setStickerOrder(String order) {
        PreferenceStore.getInstance().putString(KEY_STICKER_ORDER, order);
    }

    /** Comma-separated file names of the user's own stickers, in order. */
    public static String getAddStickerOrder() {
        return PreferenceStore.getInstance().getString(KEY_ADD_STICKER_ORDER, "");
    }

    public static void setAddStickerOrder(String order) {
        PreferenceStore.getInstance().putString(KEY_ADD_STICKER_ORDER, order);
    }

    /** The keyboard tab to show when the keyboard next opens. */
    public static void setPendingTab(int tab) {
        PreferenceStore.getInstance().putInt(KEY_PENDING_TAB, tab);
    }

    /** The page of the pending tab to show when the keyboard next opens. */
    public static void setPendingPage(int page) {
        PreferenceStore.getInstance().putInt(KEY_PENDING_PAGE, page);
    }

    /** Asks the keyboard to open the pending tab and page when it next shows. */
    public static void openPendingPage() {
        // The value 1 serves as the flag.
        PreferenceStore.getInstance().putInt(KEY_OPEN_PENDING_PAGE, 1);
    }

    /** Records the saved custom skin (its folder) and makes it the keyboard's enabled theme. */
    public static void notifySkinApplied(String skinFilePath) {
        PreferenceStore.getInstance().putString(KEY_CUSTOM_SKIN, skinFilePath);
        // The theme id is the last segment of the path, so a skin saved at skins/my_skin is
        // enabled as my_skin.
        ThemeManager.setEnabledTheme(new File(skinFilePath).getName(), null);
    }

    public static void saveImportantNoticeShowTime(int count) {
        PreferenceStore.getInstance().putInt(KEY_IMPORTANT_NOTICE_TIME, count);
    }
}
