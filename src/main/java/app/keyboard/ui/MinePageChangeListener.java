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
        owner.indicator.a(pos, positionOffset);
    }

    @Override public final void onPageScrollStateChanged(int state) {
        owner.indicator.b(state);
    }

    @Override public final void onPageSelected(int position) {
        owner.indicator.a(position);
        if (position == 2) {
            if (owner.skinManager.editMode == 1) {
                owner.actionButton.setImageResource(R.drawable.ic_sticker_local_done);
            } else {
                owner.actionButton.setImageResource(R.drawable.ic_sticker_local_edit);
            }
        } else {
            owner.actionButton.setImageResource(R.drawable.ic_local_add_theme);
        }
        owner.onPageChanged();
    }
}
