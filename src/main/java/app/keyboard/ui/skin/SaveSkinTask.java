/*
 * Runs SkinLoader.saveSkin on whatever thread executes it, then posts a ResultTask carrying the
 * dialog and the boolean outcome to the UI thread.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;

/**
 * Saves the skin in this runnable and posts the result to the UI thread.
 */
final class SaveSkinTask implements Runnable {
    private final CustomSkinActivity activity;
    private final Dialog dialog;

    SaveSkinTask(CustomSkinActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        boolean success = false;
        // With no skin loader, the result counts as a failure.
        if (activity.skinLoader != null) {
            success = activity.skinLoader.saveSkin();
        }
        // Posted on failure too, so the dialog is always handed on.
        activity.runOnUiThread(new ResultTask(activity, dialog, success));
    }
}
