/*
 * Clips the image drawing to a rounded rectangle with a fixed corner, then strokes an optional
 * border on top. The border is drawn after the clip is restored, so it is not cut. It is inset by
 * half its width, so the whole stroke stays inside the view.
 */
package com.android.inputmethod.common.view.roundimage;

import a.keyboard.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners and a border of settable colour and width drawn inside its
 * edge.
 */
public class RoundedImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    /**
     * Fixed at 6 density-independent pixels; no setter changes it.
     */
    private final float cornerRadius;
    /**
     * Zero until setBorderWidth is called; at zero no border is drawn.
     */
    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = 6 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(context.getResources().getColor(R.color.common_view_round_border));
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // ImageView draws the image inside the clip, so its corners are cut off.
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0f) {
            float half = borderWidth / 2f;
            // A stroke straddles its path, so insetting by half the width keeps it inside the
            // bounds: a 4 px border is inset 2 px, and its radius shrinks by 2 so the corners stay
            // concentric.
            rect.inset(half, half);
            canvas.drawRoundRect(rect, cornerRadius - half, cornerRadius - half, borderPaint);
        }
    }
}
