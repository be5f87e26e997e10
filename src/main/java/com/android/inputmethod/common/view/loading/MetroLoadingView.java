/*
 * Draws dots whose positions are driven from outside: each DotUpdateListener writes a 0..1
 * position into its Dot and invalidates, and onDraw puts the dot at that fraction of the width on
 * the vertical centre. The owner builds the animators, the AnimatorSet and the
 * LoadingAnimatorListener that loops it. onDetachedFromWindow clears running and cancels the set,
 * which stops the loop.
 */
package com.android.inputmethod.common.view.loading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots that run across the view one after another, quick at the edges and slow in the
 * middle. The owner builds and starts the animators (one per dot, delayStep apart) and stops them
 * by clearing running and ending animatorSet.
 */
public class MetroLoadingView extends View {
    public final List<Animator> animators = new ArrayList<>();
    public final List<Dot> dots = new ArrayList<>();
    /**
     * The dots list is filled with dotCount entries in the constructor, so changing dotCount later
     * neither adds nor removes dots.
     */
    public int dotCount = 5;
    public int delayStep = 100;
    public long duration = 2000;
    public float dotSize;
    public int dotColor = Color.parseColor("#8760ff");
    public AnimatorSet animatorSet;
    public boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MetroLoadingView(Context context) {
        this(context, null);
    }

    public MetroLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot diameter is 6 dp in pixels; e.g. density 2 gives 12 px.
        dotSize = 6 * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < dotCount; i++) {
            dots.add(new Dot());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for three dot sizes of height unless the parent fixes it; e.g. 12 px dots ask for
        // 36 px. Width takes whatever the parent offers.
        int height = resolveSize((int) (dotSize * 3), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (Dot dot : dots) {
            // A dot at exactly 0 or 1, or beyond, is not drawn, so a dot resting at either edge is
            // invisible.
            if (dot.position <= 0f || dot.position >= 1f) {
                continue;
            }
            paint.setColor(dot.color);
            canvas.drawCircle(dot.position * getWidth(), y, dot.size / 2f, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // running must be false before cancel, because cancelling also ends the set and
        // LoadingAnimatorListener would otherwise restart it.
        running = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Fast in, slow through the middle, fast out. */
    public class DotInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // A cubic centred on 0.5 maps 0 to 0, 0.5 to 0.5 and 1 to 1, with slope 3 at the ends
            // and 0 in the middle; e.g. input 0.25 gives 4·(−0.25)³ + 0.5 = 0.4375.
            float t = input - 0.5f;
            return 4 * t * t * t + 0.5f;
        }
    }

    /** Moves its dot to the animated position and redraws. */
    public class DotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final Dot dot;

        public DotUpdateListener(Dot dot) {
            this.dot = dot;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animator must produce Float values, as the cast requires.
            dot.position = (float) animation.getAnimatedValue();
            invalidate();
        }
    }
}
