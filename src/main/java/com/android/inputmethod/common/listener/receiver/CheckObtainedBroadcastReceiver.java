/*
 * Keeps at most one receiver, registered on the application context for input-method changes, and
 * logs the id of the newly selected method.
 */
package com.android.inputmethod.common.listener.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.android.inputmethod.common.AnyApplication;

/**
 * Registered once from the guide's start: it notes each change of the selected input method, the
 * moment the keyboard is obtained.
 */
public final class CheckObtainedBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "CheckObtained";
    /**
     * Static, so init() can be called repeatedly and registers only the first time. Nothing in
     * this class unregisters the receiver.
     */
    private static CheckObtainedBroadcastReceiver receiver;

    public static void init() {
        // Without an application instance, init() does nothing and leaves receiver null, so a
        // later call can try again.
        if (receiver == null && AnyApplication.getInstance() != null) {
            receiver = new CheckObtainedBroadcastReceiver();
            AnyApplication.getInstance().registerReceiver(receiver,
                    new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "input method changed: " + intent.getStringExtra("input_method_id"));
    }
}
