/*
 * Opens MineActivity from any toolbar menu item, choosing its currentType extra from the pager
 * page shown: 2 on page 1, 0 on every other page.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class MineMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final MainActivityTwo activity;

    MineMenuItemClickListener(final MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The clicked item is not checked, so every menu item leads here.
        if (activity.viewPager.getCurrentItem() != 1) {
            Intent intent = new Intent(activity, MineActivity.class);
            intent.putExtra("currentType", 0);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, MineActivity.class);
            intent.putExtra("currentType", 2);
            activity.startActivity(intent);
        }
        // Returning true reports the click as handled.
        return true;
    }
}
