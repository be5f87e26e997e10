/*
 * Shows the hide-keyboard image while the search field holds text and removes it when the field is
 * empty. Only afterTextChanged does work.
 */
package app.keyboard.ui.theme;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
  final ThemeCategoryActivity activity;

  SearchTextWatcher(ThemeCategoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before,
      int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // The length is read from activity.inputText, not from the Editable passed in.
    if (activity.inputText.getText().toString().length() > 0) {
      activity.hideKeyboardImage.setVisibility(View.VISIBLE);
    } else {
      // GONE also frees the image's layout space, which INVISIBLE would keep.
      activity.hideKeyboardImage.setVisibility(View.GONE);
    }
  }
}
