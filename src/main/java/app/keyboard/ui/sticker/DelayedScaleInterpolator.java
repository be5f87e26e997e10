package app.keyboard.ui.sticker;

import android.view.animation.Interpolator;

final class DelayedScaleInterpolator
    implements Interpolator
{
    final StickerCategoryActivity activity;

    DelayedScaleInterpolator(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    // Stays at zero for the first 60% of the animation, then rises linearly to one.
    @Override
    public final float getInterpolation(float f)
    {
        float f1;
        if(f > 0.6F)
            f1 = (f - 1.0F) / -0.4F;
        else
            f1 = 1.0F;
        return 1.0F - f1;
    }
}
