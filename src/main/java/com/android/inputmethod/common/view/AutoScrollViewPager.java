/*
 * A ViewPager that moves ahead one page every INTERVAL ms, wrapping from the last page to the
 * first. A Runnable posted on a main-thread handler does the paging. startAutoScroll and
 * stopAutoScroll set the autoScroll flag and manage the single pending post. Touch handling pauses
 * and resumes it, and detach/attach drop and restore the post while keeping the flag. Swipe speed
 * can be changed by swapping in a Scroller that multiplies each scroll's duration.
 */
package com.android.inputmethod.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page on its own every few seconds while auto scroll runs.
 * The swipe to the next page can be slowed by a factor, and a touch can pause it.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new NextPageRunnable();
    private boolean autoScroll;
    private boolean stopScrollWhenTouch = true;
    private boolean stoppedByTouch;
    private FactorScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing any pending post first keeps only one chain running, however often this is
        // called.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(nextPage);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    /**
     * Makes the swipe to the next page take factor times its usual time.
     */
    public void setAutoScrollDurationFactor(double factor) {
        if (scroller == null) {
            try {
                // ViewPager keeps its scroller and interpolator in private fields. The replacement
                // uses the same interpolator, so only the timing changes. If either field can't be
                // reached, the factor is not applied.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
                interpolatorField.setAccessible(true);
                scroller = new FactorScroller(getContext(), (Interpolator) interpolatorField.get(null));
                field.set(this, scroller);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Later calls only change the factor of the scroller already installed.
        scroller.factor = factor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only a touch that actually interrupts auto scroll is remembered, so lifting a finger
            // never starts a pager that wasn't scrolling.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        // The event is still passed on, so swipes work normally while scrolling is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the post keeps the handler from holding the detached view; autoScroll stays set
        // for onAttachedToWindow.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    private final class NextPageRunnable implements Runnable {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // Returning without reposting ends the chain. With no adapter or one page, scrolling
            // resumes only after a new startAutoScroll.
            if (!autoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            // With 3 pages and page 2 showing, next is 3, which is not below 3, so the pager wraps
            // to page 0.
            setCurrentItem(next < adapter.getCount() ? next : 0, true);
            handler.postDelayed(this, INTERVAL);
        }
    }

    private static final class FactorScroller extends Scroller {
        double factor = 1;

        FactorScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The factor applies to every scroll this scroller runs, including swipes settling. A
            // 600 ms scroll at factor 2.5 takes 1500 ms, and the cast truncates any fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
