/*
 * Animates a fill fraction from its current value to a target and draws it over a rounded track.
 * Each setSmoothPercent call cancels the running animator and starts a new one from wherever the
 * fill is now. Every frame writes percent and asks for a redraw, and onDraw only reads it. The
 * animator is cancelled on detach, so frames stop updating a view that has left the window.
 */
package com.android.inputmethod.common.view.progressbar;

import a.keyboard.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled to a percentage (0..1). setSmoothPercent moves the fill there in a short
 * animation.
 */
public class MagicProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fraction of the width that is filled, 0..1; only animation frames change it.
     */
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(context.getResources().getColor(R.color.common_view_progress_fill));
        trackPaint.setColor(context.getResources().getColor(R.color.common_view_progress_track));
    }

    public void setSmoothPercent(float target) {
        // Clamped, so 1.5 animates to a full bar and a negative target to an empty one.
        target = Math.max(0f, Math.min(1f, target));
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current percent means a call made mid-animation carries on from the
        // shown fill and does not jump back.
        animator = ValueAnimator.ofFloat(percent, target);
        // One second covers the whole 0..1 range: moving from 0.2 to 0.7 takes 500 ms, and an
        // unchanged target gives a zero-length animation.
        animator.setDuration((long) (Math.abs(target - percent) * 1000));
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        percent = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (percent > 0f) {
            // Never narrower than the height, so a small nonzero fraction still draws full round
            // ends and not a squashed sliver.
            rect.right = Math.max(getHeight(), getWidth() * percent);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
