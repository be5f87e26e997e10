/*
 * Starts this app's screens and hands intents to other apps: sharing text or an image, viewing an
 * image and relaunching the app. Files go out as FileProvider content URIs built by uriOf under
 * the authority named in the app's resources. The receiving app is granted read access to those
 * URIs. Every launch except startActivity passes through start, which adds FLAG_ACTIVITY_NEW_TASK
 * for non-activity contexts and logs, rather than throws, when no app can take the intent.
 */
package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

import app.keyboard.R;

/**
 * Starting screens and other apps: sharing, viewing an image.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Starts the activity with the bundle as its extras. */
    public static void startActivity(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task, or the platform refuses the launch. Unlike start, this method lets
        // ActivityNotFoundException reach the caller.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts the app again from its launcher screen. */
    public static void launch(Context context) {
        // The launch intent is null when the package has no launcher activity, and then nothing
        // happens. CLEAR_TOP removes screens above an existing launcher screen, so the user lands
        // on it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            start(context, intent);
        }
    }

    /** Shares a link to the app through the app the user picks. */
    public static void share(Context context) {
        String text = context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown every time, with the system's default title because none is given.
        start(context, Intent.createChooser(intent, null));
    }

    /** Shares an image file through the app the user picks. */
    public static void shareFile(Context context, File file) {
        // The read grant lets the app that receives the content URI open the file, which it could
        // not reach by its path.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uriOf(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, Intent.createChooser(intent, null));
    }

    /** The activities that take an image shared with ACTION_SEND. */
    public static List<ResolveInfo> getShareApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        // MATCH_DEFAULT_ONLY keeps only the activities that a plain startActivity with this intent
        // could reach, those in the default category.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /** Shows an image file in the user's image viewer. */
    public static void openImage(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(context, file), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private static Uri uriOf(Context context, File file) {
        // FileProvider throws IllegalArgumentException for a file outside the folders set up for
        // this authority, so shared and viewed files must be kept there.
        return FileProvider.getUriForFile(context, context.getString(R.string.file_authority), file);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
        }
    }
}
