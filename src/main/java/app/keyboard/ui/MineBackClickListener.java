/*
 * Forwards taps on the back control to MineActivity.onBackClicked.
 */
package app.keyboard.ui;

import android.view.View;

final class MineBackClickListener implements View.OnClickListener {

    MineBackClickListener(MineActivity owner) {
        this.owner = owner;
    }

    final MineActivity owner;

    @Override public final void onClick(View v) {
        owner.onBackClicked();
    }
}
