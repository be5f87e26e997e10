/*
 * Watches the detail activity's input field and shows the hide-keyboard icon only while the field
 * holds text.
 */
package app.keyboard.ui.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {
    final StickerDetailActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        StickerDetailActivity stickerDetailActivity = this.activity;
        // Checked after every edit: typing "a" makes the icon visible, and deleting back to an
        // empty string sets it to GONE so it takes no layout space.
        if (stickerDetailActivity.inputText.getText().toString().length() > 0) {
            stickerDetailActivity.hideKeyboardIcon.setVisibility(View.VISIBLE);
        } else {
            stickerDetailActivity.hideKeyboardIcon.setVisibility(View.GONE);
        }
    }

    InputTextWatcher(StickerDetailActivity stickerDetailActivity) {
        this.activity = stickerDetailActivity;
    }
}
