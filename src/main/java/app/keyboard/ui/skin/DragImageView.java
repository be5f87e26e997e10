/*
 * Lets the user slide the image vertically by finger, clamping translationY to the range given
 * through the two setters; until they are called both limits are 0 and the image can't move.
 */
package app.keyboard.ui.skin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The cropper's image: dragged up and down within the limits the cropper sets.
 */
public class DragImageView extends AppCompatImageView {
    private float maxDeltaYTrans;
    private float minDeltaYTrans;
    private float lastY;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDeltaYTrans(float maxDeltaYTrans) {
        this.maxDeltaYTrans = maxDeltaYTrans;
    }

    public void setMinDeltaYTrans(float minDeltaYTrans) {
        this.minDeltaYTrans = minDeltaYTrans;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y doesn't shift as the view itself moves. Example: translation 10,
                // finger from 300 to 340 gives y 50, which a max of 30 clamps to 30.
                float y = getTranslationY() + event.getRawY() - lastY;
                setTranslationY(Math.max(minDeltaYTrans, Math.min(maxDeltaYTrans, y)));
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
