/*
 * Opens StickerAddActivity from the local sticker fragment when the add control is clicked.
 */
package app.keyboard.ui.sticker;

import android.content.Intent;
import android.view.View;

final class AddStickerClickListener implements View.OnClickListener {
    private final LocalStickerFragment fragment;

    @Override
    public final void onClick(View view) {
        LocalStickerFragment localStickerFragment = fragment;
        Intent intent = new Intent(localStickerFragment.getContext(), StickerAddActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception, including a null activity when the fragment is detached, is printed
        // instead of escaping the click handler.
        try {
            localStickerFragment.getActivity().startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    AddStickerClickListener(LocalStickerFragment localStickerFragment) {
        this.fragment = localStickerFragment;
    }
}
