/*
 * Shows the main screen's clear button while the search field holds any text and sets it to GONE
 * when empty; ClearSearchClickListener's setText(null) leads here with empty text.
 */
package app.keyboard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

    SearchTextWatcher(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public final void afterTextChanged(Editable s) {
        // Checks owner.searchInput, not the Editable passed in.
        if (owner.searchInput.getText().toString().length() > 0) {
            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.GONE);
        }
    }
}
