/*
 * Forwards every pager event to the mine screen's indicator. On selection it then picks the edit
 * button's icon and calls the activity's onPageChanged.
 */
package app.keyboard.ui;

import a.keyboard.R;

import android.support.v4.view.ViewPager;

final class MinePageChangeListener implements ViewPager.OnPageChangeListener {

    MinePageChangeListener(MineActivity owner) {
        this.owner = owner;
    }

    final MineActivity owner;

    @Override public final void onPageScrolled(int pos, float positionOffset,
            int positionOffsetPixels) {
        owner.indicator.onPageScrolled(pos, positionOffset, positionOffsetPixels);
    }

    @Override public final void onPageScrollStateChanged(int state) {
        owner.indicator.onPageScrollStateChanged(state);
    }

    @Override public final void onPageSelected(int position) {
        owner.indicator.onPageSelected(position);
        // Page index 2 shows the done icon when localStickerFragment.editMode is 1 and the edit
        // icon otherwise; every other page shows the add-theme icon.
        if (position == 2) {
            if (owner.localStickerFragment.editMode == 1) {
                owner.editButton.setImageResource(R.drawable.ic_sticker_local_done);
            } else {
                owner.editButton.setImageResource(R.drawable.ic_sticker_local_edit);
            }
        } else {
            owner.editButton.setImageResource(R.drawable.ic_local_add_theme);
        }
        owner.onPageChanged();
    }
}
