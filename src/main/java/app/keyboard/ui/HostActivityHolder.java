/*
 * Wraps the activity given to LaunchMainRunnable so it can be handed on as one object.
 */
package app.keyboard.ui;

import android.app.Activity;

/**
 * The activity that hands over to the main screen (see LaunchMainRunnable).
 */
final class HostActivityHolder {
    final Activity activity;

    HostActivityHolder(final Activity activity) {
        this.activity = activity;
    }
}
