/*
 * Replaces the host activity with MainActivityTwo: copies the host's intent extras, adds
 * show_keyboard, starts the new screen with a custom transition and finishes the host.
 */
package app.keyboard.ui;

import app.keyboard.R;

import android.content.Intent;

final class LaunchMainRunnable implements Runnable {
    private final HostActivityHolder host;

    LaunchMainRunnable(final HostActivityHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        Intent intent = new Intent(host.activity, MainActivityTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Either the intent or its extras may be null; then only show_keyboard is sent.
        if (host.activity.getIntent() != null && host.activity.getIntent().getExtras() != null) {
            intent.putExtras(host.activity.getIntent().getExtras());
        }
        // Put after the copy so it overrides any show_keyboard value the host received.
        intent.putExtra("show_keyboard", true);
        host.activity.startActivity(intent);
        // Must follow startActivity to apply to this transition.
        host.activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
        host.activity.finish();
    }
}
