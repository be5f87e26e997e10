/*
 * Opens the navigation drawer from the start edge when clicked; if the drawer is already open
 * nothing happens, so this listener never closes it.
 */
package app.keyboard.ui;

import android.support.v4.view.GravityCompat;
import android.view.View;

final class DrawerToggleClickListener implements View.OnClickListener {

    DrawerToggleClickListener(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final void onClick(View v) {
        if (!owner.drawerLayout.isDrawerOpen(GravityCompat.START))
            owner.drawerLayout.openDrawer(GravityCompat.START);
    }
}
