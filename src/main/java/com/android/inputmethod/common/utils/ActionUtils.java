package com.android.inputmethod.common.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.inputmethod.common.AnyApplication;

/**
 * Rating the app in a store, and whether the decorative animations are shown.
 */
public final class ActionUtils {
    private static final String HUAWEI_STORE = "com.huawei.appmarket";

    private ActionUtils() {
    }

    /** dp to pixels; the same conversion as {@link DensityUtils#dpToPx(float)}. */
    public static float dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    /** Opens the app's page in the store, for rating it. */
    public static void perform() {
        openStorePage(null);
    }

    /** Opens the app's page in Huawei's store. */
    public static void rateOnHuawei() {
        openStorePage(HUAWEI_STORE);
    }

    /** Low-memory devices go without the decorative animations. */
    public static boolean shouldHideDecorations() {
        Context context = AnyApplication.getInstance();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager counts as not low-RAM, so the decorations stay shown.
        return manager != null && manager.isLowRamDevice();
    }

    private static void openStorePage(String storePackage) {
        Context context = AnyApplication.getInstance();
        // NEW_TASK is required because the application context, not an activity, starts the
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a package set, only that store app may handle the intent; without one, the system
        // picks any app for market links.
        if (storePackage != null) {
            intent.setPackage(storePackage);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
        }
    }
}
