/*
 * Finishes the custom skin activity on every broadcast it receives; the intent's action and extras
 * are not examined.
 */
package app.keyboard.ui.skin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
    final CustomSkinActivity activity;

    FinishReceiver(CustomSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
