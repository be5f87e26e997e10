/*
 * Click handler that calls MainActivityTwo.toggle, the same action as ToggleClickListener.
 */
package app.keyboard.ui;

import android.view.View;

final class SecondToggleClickListener implements View.OnClickListener {

    SecondToggleClickListener(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final void onClick(View v) {
        owner.toggle();
    }
}
