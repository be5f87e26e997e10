/*
 * A centred single-line TextView with two looks, normal or selected colour and alpha. The
 * IPagerTitleView callbacks switch between them at the half-way point with no blending in between.
 */
package com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.android.inputmethod.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text tab title that switches between its normal and selected colour and alpha when a swipe
 * passes half way.
 */
public class ColorFlipPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    /**
     * Both alphas default to fully opaque; the colours stay 0 until their setters run. None of the
     * setters redraw, so a change shows on the next callback.
     */
    private float normalAlpha = 1f;
    private float selectedAlpha = 1f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp of side padding; e.g. density 3 gives 30 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalAlpha(float normalAlpha) {
        this.normalAlpha = normalAlpha;
    }

    public void setSelectedAlpha(float selectedAlpha) {
        this.selectedAlpha = selectedAlpha;
    }

    private void show(boolean selected) {
        setTextColor(selected ? selectedColor : normalColor);
        setAlpha(selected ? selectedAlpha : normalAlpha);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // The leaving title stays selected until the swipe is half way; e.g. 0.49 keeps it
        // selected, 0.5 turns it normal.
        show(leavePercent < 0.5f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // Switches at the same point the leaving title switches off, so exactly one of the two is
        // selected at any offset.
        show(enterPercent >= 0.5f);
    }
}
