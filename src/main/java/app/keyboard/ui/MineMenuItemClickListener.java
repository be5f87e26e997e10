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
        if (activity.viewPager.getCurrentItem() != 1) {
            Intent setting = new Intent(activity, MineActivity.class);
            setting.putExtra("currentType", 0);
            activity.startActivity(setting);
        } else {
            Intent chooseKeyboard = new Intent(activity, MineActivity.class);
            chooseKeyboard.putExtra("currentType", 2);
            activity.startActivity(chooseKeyboard);
        }
        return true;
    }
}
