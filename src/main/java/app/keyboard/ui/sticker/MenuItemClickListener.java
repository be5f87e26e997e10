/*
 * Handles the add-sticker popup menu: item id 1 starts taking a photo and id 2 starts picking one,
 * both through ImageSourceUtils with the activity, and any other id does nothing. Every path
 * returns false, reporting the click as not consumed.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.android.inputmethod.common.utils.ImageSourceUtils;

final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final StickerAddActivity activity;

    MenuItemClickListener(StickerAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {
                ImageSourceUtils.takePhoto(activity);
            }
            break;
            case 2: {
                ImageSourceUtils.pickPhoto(activity);
            }
            break;
        }
        return false;
    }
}
