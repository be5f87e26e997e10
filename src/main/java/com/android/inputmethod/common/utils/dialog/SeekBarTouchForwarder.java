/*
 * Lets a larger view drive a SeekBar by turning each touch on that view into a synthetic event
 * placed on the bar's own horizontal track. Touches far above or below the bar are rejected; the
 * rest are clamped to the bar's width and replayed through the bar's normal touch handling.
 */
package com.android.inputmethod.common.utils.dialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTouchForwarder implements View.OnTouchListener {
    private final SeekBar seekBar;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        Rect bounds = new Rect();
        seekBar.getHitRect(bounds);

        // For example, with bounds top 1000 and bottom 1040, a touch at y 400 is below the 500
        // limit and is refused.
        if (event.getY() < bounds.top - 500 || event.getY() > bounds.bottom + 500)
            // if they're way above or way below the seekbar's height
            return false;

        // Integer division happens before the cast, so a height of 41 gives 20.
        float newVertical = bounds.height() / 2;
        float newHorizontalRelativeToSeekBar = event.getX() - bounds.left;
        // Clamping keeps the synthetic touch on the track: with left 20 and width 300, x 10
        // becomes 0 and x 400 becomes 300.
        if (newHorizontalRelativeToSeekBar < 0)
            newHorizontalRelativeToSeekBar = 0;

        if (newHorizontalRelativeToSeekBar > bounds.width())
            newHorizontalRelativeToSeekBar = bounds.width();

        // Down time, event time, action and meta state are copied so the bar sees a consistent
        // gesture sequence.
        MotionEvent imitation = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                newHorizontalRelativeToSeekBar, newVertical, event.getMetaState());

        boolean handled = seekBar.onTouchEvent(imitation);
        // The obtained event is returned to the pool after use and must not be touched afterwards.
        imitation.recycle();
        return handled;
    }

    public SeekBarTouchForwarder(SeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
