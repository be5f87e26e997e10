/*
 * Draws a round control and turns touches on it into clicks. All geometry comes from the view
 * size: radius() gives the outer circle, the core is a third of it, and hit maps a point to the
 * core, an option index by quadrant, or NONE. onTouchEvent records the target on down and clicks
 * only if the finger lifts over the same target. onDraw uses that pressed target to highlight a
 * quarter or the core, and selectMode to colour the core.
 */
package com.android.inputmethod.common.view.optionselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.latin.LatinIME;

import java.util.ArrayList;
import java.util.List;

/**
 * A round selector: up to four options around a core button. The options sit at the top, right,
 * left and bottom, in the order they are added; the icon of each is turned to face its side.
 */
public class OptionSelectorView extends View {

    /**
     * Option targets are indices from 0 up, so these negatives never clash with them.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;
    /** Side of each option, in the order of addition: top, right, left, bottom. */
    private static final float[] ANGLES = {270f, 0f, 180f, 90f};

    /** True while the core button has put the editor in select mode (the shift key held down). */
    public boolean selectMode;

    private final List<OptionItem> options = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, as setCoreMenu turns null into an empty label.
     */
    private String coreMenu = "";
    private OnClickListener coreClickListener;
    /**
     * The target under the finger since ACTION_DOWN, or NONE when nothing is pressed; onDraw
     * highlights it.
     */
    private int pressed = NONE;

    private int circleBackgroundColor;
    private int backgroundStrokeColor;
    private int menuIconFilterColor;
    private int coreMenuColor;
    private int coreMenuSelectColor;
    private int coreMenuPressedColor;
    private int coreMenuTextColor;
    private int coreMenuSelectTextColor;
    private int roundMenuSelectBgColor;
    private int strokeSize = 1;

    public OptionSelectorView(Context context) {
        super(context);
    }

    public OptionSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class OptionItem {
        public Bitmap icon;
        public OnClickListener listener;
    }

    public void addOption(OptionItem item) {
        // At most one option per side; once four are added, further ones are dropped.
        if (options.size() < ANGLES.length) {
            options.add(item);
            invalidate();
        }
    }

    public void setCoreMenu(String text) {
        coreMenu = text == null ? "" : text;
        invalidate();
    }

    /**
     * The core button toggles select mode: it holds the shift key down in the editor so that the
     * cursor moves extend the selection, and lets it go again.
     */
    public void setDefOnCoreClickListener(final LatinIME inputService) {
        coreClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode flips before the key is sent, so the event carries the new state:
                // ACTION_DOWN on entering select mode, ACTION_UP on leaving it.
                selectMode = !selectMode;
                // With no service or no editor connection, the mode still flips and redraws, but
                // no key reaches the editor.
                InputConnection ic = inputService == null ? null : inputService.getCurrentInputConnection();
                if (ic != null) {
                    ic.sendKeyEvent(new KeyEvent(selectMode ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_SHIFT_LEFT));
                }
                invalidate();
            }
        };
    }

    /**
     * These colour and stroke setters only store values; the change shows on the next redraw.
     */
    public void setCircleBackgroundColor(int color) {
        circleBackgroundColor = color;
    }

    public void setBackgroundStrokeColor(int color) {
        backgroundStrokeColor = color;
    }

    public void setMenuIconFilterColor(int color) {
        menuIconFilterColor = color;
    }

    public void setCoreMenuColor(int color) {
        coreMenuColor = color;
    }

    public void setCoreMenuSelectColor(int color) {
        coreMenuSelectColor = color;
    }

    public void setCoreMenuPressedColor(int color) {
        coreMenuPressedColor = color;
    }

    public void setCoreMenuTextColor(int color) {
        coreMenuTextColor = color;
    }

    public void setCoreMenuSelectTextColor(int color) {
        coreMenuSelectTextColor = color;
    }

    public void setStrokeSize(int size) {
        strokeSize = size;
    }

    public void setRoundMenuSelectBgColor(int color) {
        roundMenuSelectBgColor = color;
    }

    private float radius() {
        // The outer radius fits the smaller side minus strokeSize; e.g. a 300×200 view with stroke
        // 1 gives 99.
        return Math.min(getWidth(), getHeight()) / 2f - strokeSize;
    }

    private float coreRadius() {
        // e.g. an outer radius of 99 gives a core of 33.
        return radius() / 3f;
    }

    /** The option (index), the core, or nothing under a point. */
    private int hit(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        // A point on the core's edge counts as the core; the ring between core and outer edge
        // holds the options.
        if (distance <= coreRadius()) {
            return CORE;
        }
        if (distance > radius()) {
            return NONE;
        }
        // The larger offset picks the quadrant, with ties going to the vertical: up 0, right 1,
        // left 2, down 3, matching ANGLES. Screen y grows downward, so dy < 0 is up; e.g. dx 30,
        // dy −40 is the top, index 0.
        int side = Math.abs(dy) >= Math.abs(dx) ? (dy < 0 ? 0 : 3) : (dx > 0 ? 1 : 2);
        // A side with no option yet is NONE; e.g. with two options, a touch on the left does
        // nothing.
        return side < options.size() ? side : NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = hit(event.getX(), event.getY());
                invalidate();
                // Returning false for a miss leaves the gesture to others, and its later events do
                // not come here.
                return pressed != NONE;
            case MotionEvent.ACTION_UP:
                int target = hit(event.getX(), event.getY());
                // Up and down must hit the same target, so sliding from one option onto another
                // clicks neither.
                if (target == pressed) {
                    if (target == CORE && coreClickListener != null) {
                        coreClickListener.onClick(this);
                    } else if (target >= 0 && options.get(target).listener != null) {
                        options.get(target).listener.onClick(this);
                    }
                }
                pressed = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = NONE;
                invalidate();
                return true;
            default:
                // Moves and other actions are consumed without touching pressed, so the highlight
                // stays on the down target even after the finger leaves it.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float core = coreRadius();
        // One paint serves every shape, so filter, style and colour are reset before each one.
        paint.setColorFilter(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleBackgroundColor);
        canvas.drawCircle(cx, cy, r, paint);
        // The pressed option gets a 90° wedge centred on its side, angles running clockwise from
        // the positive x axis; e.g. right (0°) covers −45° to 45°, top (270°) covers 225° to 315°.
        if (pressed >= 0) {
            paint.setColor(roundMenuSelectBgColor);
            float start = ANGLES[pressed] - 45f;
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, start, 90f, true, paint);
        }
        // Drawn after the fill and the wedge so the outline stays on top.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize);
        paint.setColor(backgroundStrokeColor);
        canvas.drawCircle(cx, cy, r, paint);

        paint.setStyle(Paint.Style.FILL);
        // SRC_IN paints every icon pixel in menuIconFilterColor and keeps only the icon's alpha.
        paint.setColorFilter(new PorterDuffColorFilter(menuIconFilterColor, PorterDuff.Mode.SRC_IN));
        // Icons sit half way between the core's edge and the outer edge; e.g. radii 99 and 33 put
        // them 66 from the centre.
        float iconDistance = (r + core) / 2f;
        for (int i = 0; i < options.size(); i++) {
            Bitmap icon = options.get(i).icon;
            if (icon == null) {
                continue;
            }
            double angle = Math.toRadians(ANGLES[i]);
            // Because y grows downward, the sine of 270° is −1 and puts the top icon straight
            // above the centre.
            float ix = cx + (float) Math.cos(angle) * iconDistance;
            float iy = cy + (float) Math.sin(angle) * iconDistance;
            canvas.save();
            // the icon points up; turn it to face its side
            canvas.rotate(ANGLES[i] + 90f, ix, iy);
            canvas.drawBitmap(icon, ix - icon.getWidth() / 2f, iy - icon.getHeight() / 2f, paint);
            canvas.restore();
        }
        // Cleared so the core and its label are not tinted.
        paint.setColorFilter(null);

        // Pressed takes precedence over select mode, which takes precedence over the plain core
        // colour.
        paint.setColor(pressed == CORE ? coreMenuPressedColor : selectMode ? coreMenuSelectColor : coreMenuColor);
        canvas.drawCircle(cx, cy, core, paint);
        // The core outline reuses the stroke width set for the outer circle.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backgroundStrokeColor);
        canvas.drawCircle(cx, cy, core, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectMode ? coreMenuSelectTextColor : coreMenuTextColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Label size is half the core radius; e.g. a core of 33 gives 16.5 px text.
        paint.setTextSize(core / 2f);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyph box on
        // cy.
        canvas.drawText(coreMenu, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
