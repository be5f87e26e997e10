/*
 * A SeekBar whose 0–360 progress is a hue, drawn over a rainbow gradient. A user drag turns the
 * hue into a fully saturated, full-brightness colour. setColor stores any colour as given and
 * moves the thumb to its hue. Both paths report to the same listener, which is told which case it
 * is.
 */
package app.keyboard.ui.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Picks the key colour along a hue bar; setColor also takes any colour (the photo's palette).
 */
public class ColorPickerView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Red at both ends lets the gradient wrap like the hue circle, with the stops 60 degrees
     * apart.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private OnColorChangedListener listener;
    private int color = Color.WHITE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, HUES));
        setOnSeekBarChangeListener(this);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    private void setColor(int color, boolean fromUser) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the hue is shown, so white is kept as white but puts the thumb at 0. Progress set
        // by code arrives with fromUser false and is ignored, so this cannot loop.
        setProgress(Math.round(hsv[0]));
        if (listener != null) {
            listener.onColorChanged(color, fromUser);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress 120 gives hue 120 at full saturation and value, which is pure green.
            setColor(Color.HSVToColor(new float[]{progress, 1f, 1f}), true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnColorChangedListener {
        /** fromUser: the user moved the picker (not setColor). */
        void onColorChanged(int color, boolean fromUser);
    }
}
