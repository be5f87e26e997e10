/*
 * Shows hideKeyboardImage while the activity's inputText holds any text and sets it to GONE when
 * the field is empty. Only afterTextChanged does anything.
 */
package app.keyboard.ui.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

    final StickerCategoryActivity activity;

    SearchTextWatcher(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // An empty field, with length 0, takes the GONE branch, so the image then takes no layout
        // space.
        if (activity.inputText.getText().toString().length() > 0) {
            activity.hideKeyboardImage.setVisibility(View.VISIBLE);
        } else {
            activity.hideKeyboardImage.setVisibility(View.GONE);
        }
    }
}
