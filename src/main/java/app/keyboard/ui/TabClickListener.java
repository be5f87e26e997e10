/*
 * Switches the pager to the position fixed at construction; NavigatorFactory.createTitleView
 * attaches one of these to each title.
 */
package app.keyboard.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class TabClickListener implements View.OnClickListener {

    TabClickListener(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    private final ViewPager viewPager;

    private final int position;

    @Override public final void onClick(View v) {
        viewPager.setCurrentItem(position);
    }
}
