/*
 * Plays the entry animation of StickerCategoryActivity when not in staticMode: the magic hat,
 * stars background, magic stick and three cross stars slide back to translationX 0 and fade to
 * full alpha, all together over 500 ms. Each ObjectAnimator gets only an end value, so it starts
 * from the view's current property value. A view that was not offset or faded beforehand therefore
 * does not visibly change. The started set is added to activity.animators.
 */
package app.keyboard.ui.sticker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class EnterAnimationTask implements Runnable {

    private final StickerCategoryActivity activity;

    @Override
    public final void run() {
        // In staticMode the set is still created, but it is never started or stored, so nothing
        // moves.
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        if (!activity.staticMode) {
            ObjectAnimator wandMoveAnimator = ObjectAnimator
                    .ofFloat(activity.magicHatImage, "translationX", new float[]{0.0F});
            ObjectAnimator wandAlphaAnimator = ObjectAnimator
                    .ofFloat(activity.magicHatImage, "alpha", new float[]{1.0F});
            ObjectAnimator starBgMoveAnimator = ObjectAnimator
                    .ofFloat(activity.starsImage, "translationX", new float[]{0.0F});
            ObjectAnimator starBgAlphaAnimator = ObjectAnimator
                    .ofFloat(activity.starsImage, "alpha", new float[]{1.0F});
            ObjectAnimator magicStickMoveAnimator = ObjectAnimator
                    .ofFloat(activity.magicStickImage, "translationX", new float[]{0.0F});
            ObjectAnimator magicStickAlphaAnimator = ObjectAnimator
                    .ofFloat(activity.magicStickImage, "alpha", new float[]{1.0F});
            ObjectAnimator starBig1MoveAnimator = ObjectAnimator
                    .ofFloat(activity.crossStar1Image, "translationX", new float[]{0.0F});
            ObjectAnimator starBig1AlphaAnimator = ObjectAnimator
                    .ofFloat(activity.crossStar1Image, "alpha", new float[]{1.0F});
            ObjectAnimator starBig2MoveAnimator = ObjectAnimator
                    .ofFloat(activity.crossStar2Image, "translationX", new float[]{0.0F});
            ObjectAnimator starBig2AlphaAnimator = ObjectAnimator
                    .ofFloat(activity.crossStar2Image, "alpha", new float[]{1.0F});
            ObjectAnimator starBig3MoveAnimator = ObjectAnimator
                    .ofFloat(activity.crossStar3Image, "translationX", new float[]{0.0F});
            ObjectAnimator starBig3AlphaAnimator = ObjectAnimator
                    .ofFloat(activity.crossStar3Image, "alpha", new float[]{1.0F});

            // A duration set on the AnimatorSet overrides the duration of every child, so all
            // twelve animators run for 500 ms.
            enterAnimatorSet.setDuration(500L);
            enterAnimatorSet.playTogether(wandMoveAnimator, wandAlphaAnimator, starBgMoveAnimator, starBgAlphaAnimator,
                    magicStickMoveAnimator, magicStickAlphaAnimator, starBig1MoveAnimator, starBig1AlphaAnimator,
                    starBig2MoveAnimator, starBig2AlphaAnimator, starBig3MoveAnimator, starBig3AlphaAnimator);
            enterAnimatorSet.start();
            // Stored with the activity's other animators so the activity keeps a reference to the
            // running set.
            activity.animators.add(enterAnimatorSet);
        }
    }

    EnterAnimationTask(StickerCategoryActivity activity) {
        this.activity = activity;
    }
}
