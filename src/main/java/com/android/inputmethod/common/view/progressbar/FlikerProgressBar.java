/*
 * Draws a full-width rounded track, then a fill with the same rounding whose right edge follows
 * the progress, then a centred label. setProgress clamps the value, sets finished and asks for a
 * redraw. onDraw only reads those two fields, so the label changes from a percentage to the apply
 * string exactly when progress reaches 100. The height comes from the text size, so the bar always
 * has room for its label.
 */
package com.android.inputmethod.common.view.progressbar;

import a.keyboard.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar that shows a download's progress (0..100) with its percentage. At 100 it is
 * finished and shows the word "Apply", so that a tap on it applies the download.
 */
public class FlikerProgressBar extends View {
    /**
     * Public, and set only by setProgress: true while the clamped progress is 100, false again
     * once a lower value is set.
     */
    public boolean finished;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(context.getResources().getColor(R.color.common_view_progress_fill));
        trackPaint.setColor(context.getResources().getColor(R.color.common_view_progress_track));
        textPaint.setColor(context.getResources().getColor(R.color.common_view_progress_text));
        // Fourteen scaled pixels, so the label follows the user's font-size setting as well as the
        // screen density.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Out-of-range input is clamped: -5 becomes 0, and 130 becomes 100, which also counts as
        // finished.
        this.progress = Math.max(0f, Math.min(100f, progress));
        finished = this.progress >= 100f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2.5 times the text size leaves a margin above and below the label; resolveSize lets an
        // exact or smaller parent height win.
        int height = resolveSize((int) (textPaint.getTextSize() * 2.5f), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Reuses the track's rect and moves only its right edge: at a width of 400 and progress
        // 25, the fill ends at 100.
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // The percentage gets the progress truncated to an int, so 99.9 still shows 99.
        String text = finished ? getContext().getString(R.string.common_view_apply)
                : getContext().getString(R.string.common_view_percent, (int) progress);
        // Shifting by half of descent plus ascent centres the glyphs on the bar's middle, instead
        // of putting the baseline there.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
