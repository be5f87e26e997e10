/*
 * Click handler that empties the main screen's search field; setText(null) leaves the field with
 * empty text, and SearchTextWatcher then hides the clear button.
 */
package app.keyboard.ui;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {

    ClearSearchClickListener(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final void onClick(View v) {
        owner.searchInput.setText(null);
    }
}
