/*
 * Keeps one running sum of vertical scroll and a shown/hidden flag, and flips the flag when the
 * sum passes THRESHOLD in the current direction, calling onHide only on the flip to hidden.
 */
package com.android.inputmethod.common.view;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide once when the list has been scrolled down far enough; scrolling back up as far
 * arms it again.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 20;

    private int scrolledDistance;
    private boolean hidden;

    public abstract void onHide();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only movement toward the next flip is added, so scrolling down while hidden or up while
        // shown leaves the sum alone; e.g. dy 15 then 10 while shown sums to 25, which passes 20
        // and hides.
        if ((dy > 0 && !hidden) || (dy < 0 && hidden)) {
            scrolledDistance += dy;
        }
        if (!hidden && scrolledDistance > THRESHOLD) {
            hidden = true;
            // Reset on each flip so the opposite direction starts counting from zero.
            scrolledDistance = 0;
            onHide();
        } else if (hidden && scrolledDistance < -THRESHOLD) {
            hidden = false;
            scrolledDistance = 0;
        }
    }
}
