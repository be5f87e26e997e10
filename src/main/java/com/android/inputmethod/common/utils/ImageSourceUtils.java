/*
 * Starts the camera or the gallery for a result, each under its own request code so the activity
 * can tell the two replies apart.
 */
package com.android.inputmethod.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Getting an image from the camera or the gallery; the result comes to the activity's
 * onActivityResult with these request codes.
 */
public final class ImageSourceUtils {
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_PHOTO = 2;

    private ImageSourceUtils() {
    }

    public static void takePhoto(Activity activity) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public static void pickPhoto(Activity activity) {
        start(activity, new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_PHOTO);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        // When no app handles the intent, the failure is only logged, and onActivityResult is
        // never called for that request code.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
        }
    }
}
