package app.keyboard.ui.sticker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Moves six decoration images to their final translationX and alpha 1 together over 500 ms.
 * Nothing runs in staticMode.
 */
final class EnterAnimationTask implements Runnable {

    private final StickerCategoryActivity activity;

    @Override
    public final void run() {
        StickerCategoryActivity tmp_activity = activity;
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        if (!tmp_activity.staticMode) {
            // With a single value, ObjectAnimator animates from the property's current value to
            // that value.
            ObjectAnimator wandMoveAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.magicHatImage, "translationX", new float[]{0.0F});
            ObjectAnimator wandAlphaAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.magicHatImage, "alpha", new float[]{1.0F});
            ObjectAnimator starBgMoveAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.starsImage, "translationX", new float[]{0.0F});
            ObjectAnimator starBgAlphaAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.starsImage, "alpha", new float[]{1.0F});
            ObjectAnimator magicStickMoveAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.magicStickImage, "translationX", new float[]{0.0F});
            ObjectAnimator magicStickAlphaAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.magicStickImage, "alpha", new float[]{1.0F});
            ObjectAnimator starBig1MoveAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.crossStar1Image, "translationX", new float[]{0.0F});
            ObjectAnimator starBig1AlphaAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.crossStar1Image, "alpha", new float[]{1.0F});
            ObjectAnimator starBig2MoveAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.crossStar2Image, "translationX", new float[]{0.0F});
            ObjectAnimator starBig2AlphaAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.crossStar2Image, "alpha", new float[]{1.0F});
            ObjectAnimator starBig3MoveAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.crossStar3Image, "translationX", new float[]{0.0F});
            ObjectAnimator starBig3AlphaAnimator = ObjectAnimator
                    .ofFloat(tmp_activity.crossStar3Image, "alpha", new float[]{1.0F});

            enterAnimatorSet.setDuration(500L);
            enterAnimatorSet.playTogether(wandMoveAnimator, wandAlphaAnimator, starBgMoveAnimator, starBgAlphaAnimator,
                    magicStickMoveAnimator, magicStickAlphaAnimator, starBig1MoveAnimator, starBig1AlphaAnimator,
                    starBig2MoveAnimator, starBig2AlphaAnimator, starBig3MoveAnimator, starBig3AlphaAnimator);
            enterAnimatorSet.start();
            // Tracked in animators like the activity's other running animations.
            tmp_activity.animators.add(enterAnimatorSet);
        }
    }

    EnterAnimationTask(StickerCategoryActivity activity) {
        this.activity = activity;
    }
}
