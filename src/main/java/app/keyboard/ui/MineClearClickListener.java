/*
 * Empties MineActivity's search field; MineSearchTextWatcher then hides the clear button for the
 * empty text.
 */
package app.keyboard.ui;

import android.view.View;

final class MineClearClickListener implements View.OnClickListener {

    MineClearClickListener(MineActivity owner) {
        this.owner = owner;
    }

    final MineActivity owner;

    @Override public final void onClick(View v) {
        owner.searchInput.setText(null);
    }
}
