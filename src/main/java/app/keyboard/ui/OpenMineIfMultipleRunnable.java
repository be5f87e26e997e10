/*
 * Opens MineActivity with currentType 1 only when AddonManager reports more than one addon; with
 * zero or one addon it does nothing.
 */
package app.keyboard.ui;

import android.os.Bundle;

import com.android.inputmethod.common.addons.manager.AddonManager;
import com.android.inputmethod.common.utils.ActivityUtils;

final class OpenMineIfMultipleRunnable implements Runnable {

    OpenMineIfMultipleRunnable(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final void run() {
        if (AddonManager.getAddons().size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("currentType", 1);
            ActivityUtils.startActivity(owner, MineActivity.class, bundle);
        }
    }
}
