/*
 * Wraps the application's default SharedPreferences as a lazily created singleton with typed reads
 * and writes. Every put uses its own editor with apply, so the value is visible in memory at once
 * and reaches disk in the background.
 */
package com.android.inputmethod.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.inputmethod.common.AnyApplication;

/**
 * The app's default shared preferences, shared by the app screens and the keyboard.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized PreferenceStore getInstance() {
        SharedPreferences current = PreferenceManager.getDefaultSharedPreferences(AnyApplication.getInstance());
        // The instance is rebuilt whenever the framework returns a different SharedPreferences
        // object, so the store never keeps an outdated one. The method is synchronized so two
        // threads cannot build it at the same time.
        if (instance == null || instance.preferences != current) {
            instance = new PreferenceStore(current);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Writes pending changes to disk now. */
    public void commit() {
        preferences.edit().commit();
    }
}
