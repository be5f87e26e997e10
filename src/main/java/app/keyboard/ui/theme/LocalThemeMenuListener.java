/*
 * Opens a popup menu on the tapped view for one local theme and sends the chosen entry, with that
 * theme and its list position, to the adapter's onThemeMenuItemClick, whose boolean result is the
 * menu's handled flag.
 */
package app.keyboard.ui.theme;

import app.keyboard.R;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.utils.LogUtils;

final class LocalThemeMenuListener implements View.OnClickListener {
    private final LocalThemeAdapter adapter;
    private final ThemeAddOn addonItem;
    private final boolean selected;
    private final int position;

    LocalThemeMenuListener(LocalThemeAdapter adapter, ThemeAddOn addonItem, boolean selected, int position) {
        this.adapter = adapter;
        this.addonItem = addonItem;
        this.selected = selected;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(adapter.context, view);
        Menu items = menu.getMenu();
        // The delete entry (item id 1) is offered only for a theme that is neither a plugin theme
        // nor the selected one; share (item id 2) is always present, and these ids are how the
        // adapter tells the entries apart.
        if (!addonItem.isPluginTheme() && !selected) {
            items.add(0, 1, 0, R.string.sticker_delete_button_string);
        }
        items.add(0, 2, 0, R.string.sticker_share);
        menu.setOnMenuItemClickListener(
                menuItem -> adapter.onThemeMenuItemClick(addonItem, position, menuItem));

        // A failure to show the popup is logged rather than thrown out of the click.
        try {
            menu.show();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
