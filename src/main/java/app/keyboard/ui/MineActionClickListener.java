/*
 * Handles taps on the Mine screen's action button, choosing by the page shown: on page index 2 it
 * toggles the sticker page's edit mode and swaps the icon, and on any other page it opens the
 * custom skin editor in a new task.
 */
package app.keyboard.ui;

import a.keyboard.R;
import app.keyboard.ui.skin.CustomSkinActivity;

import android.content.Intent;
import android.view.View;

final class MineActionClickListener implements View.OnClickListener {

    MineActionClickListener(MineActivity owner) {
        this.owner = owner;
    }

    final MineActivity owner;

    @Override public final void onClick(View v) {
        if (owner.viewPager.getCurrentItem() == 2) {
            owner.localStickerFragment.toggleEditMode();
            // After the toggle, editMode 1 gets the done icon and any other value gets the edit
            // icon.
            if (owner.localStickerFragment.editMode == 1) {
                owner.editButton.setImageResource(R.drawable.ic_sticker_local_done);
            } else {
                owner.editButton.setImageResource(R.drawable.ic_sticker_local_edit);
            }
        } else {
            Intent intent = new Intent(owner.getApplicationContext(), CustomSkinActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.startActivity(intent);
        }
    }
}
