/*
 * Draws one rounded bar along the bottom edge, placed between the bounds of the current title and
 * the next. CommonNavigator supplies the bounds through onPositionDataProvide after layout, and
 * the position and offset through onPageScrolled. Both store their input and invalidate, and
 * onDraw computes the bar from them. Nothing is drawn until bounds and at least one colour exist.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line at the bottom of the selected title that slides with the pager. Its left end moves by
 * the start interpolator and its right end by the end interpolator, so it stretches on the way.
 * Mode 2 draws a line of the set width centred under the title; other modes span the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Every mode other than MODE_EXACTLY spans the whole title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Copied from the navigator's list, so the navigator clearing its own list on the next layout
     * does not empty this one.
     */
    private final List<Rect> titleBounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    /**
     * Used only in MODE_EXACTLY.
     */
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int[] colors;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // null falls back to linear, so onDraw always has an interpolator. Unlike the other
        // setters, neither interpolator setter redraws; the change shows on the next draw.
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /**
     * One colour fills the line; several run as a gradient from its left end to its right end.
     */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No bounds, no colours, or an empty colour array means nothing to draw.
        if (titleBounds.isEmpty() || colors == null || colors.length == 0) {
            return;
        }
        // position is clamped into the list and next stops at the last title, so on the last page
        // from and to are the same title and the bar stays put; e.g. 3 titles at position 2 give
        // current 2 and next 2.
        int current = Math.min(Math.max(position, 0), titleBounds.size() - 1);
        int next = Math.min(current + 1, titleBounds.size() - 1);
        Rect from = titleBounds.get(current);
        Rect to = titleBounds.get(next);
        float fromLeft = lineLeft(from);
        float toLeft = lineLeft(to);
        float fromRight = lineRight(from);
        float toRight = lineRight(to);
        // The two ends move by separate curves; e.g. moving the left end from 0 to 100 at offset
        // 0.5 with a start curve giving 0.2 puts it at 20, while a linear right end is already
        // half way.
        lineRect.left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = fromRight + (toRight - fromRight) * endInterpolator.getInterpolation(positionOffset);
        lineRect.bottom = getHeight();
        // The bar is lineHeight tall and sits flush with the view's bottom edge.
        lineRect.top = getHeight() - lineHeight;
        if (colors.length == 1) {
            paint.setShader(null);
            paint.setColor(colors[0]);
        } else {
            // A new gradient spans exactly the bar's current ends on each draw, so the colours
            // stretch with it. Null positions space the colours evenly.
            paint.setShader(new LinearGradient(lineRect.left, 0, lineRect.right, 0, colors, null,
                    Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float lineLeft(Rect title) {
        // MODE_EXACTLY centres a bar of lineWidth on the title; e.g. a title from 100 to 200 with
        // width 40 gives 130 to 170. Other modes use the title's left edge.
        return mode == MODE_EXACTLY ? title.exactCenterX() - lineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mode == MODE_EXACTLY ? title.exactCenterX() + lineWidth / 2 : title.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset goes to the interpolators unchanged, so it is used in the 0..1 range
        // ViewPager reports.
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Selection needs no work here, since the navigator follows it with onPageScrolled when idle.
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * The scroll state is not used for drawing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds.clear();
        // Replaces the old bounds entirely, so a changed title count is picked up on the next
        // draw.
        this.titleBounds.addAll(titleBounds);
        invalidate();
    }
}
