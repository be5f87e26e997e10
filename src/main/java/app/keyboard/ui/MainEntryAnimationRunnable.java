/*
 * Plays MainActivityTwo's entry animation: views slide back to translationX 0 and fade to alpha 1,
 * all together over 500 ms. In the wide layout only the title is animated; otherwise the hat,
 * stars, stick and three cross stars are. Either way the set is stored in the activity's animators
 * list.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class MainEntryAnimationRunnable implements Runnable {
    private final MainActivityTwo activity;

    MainEntryAnimationRunnable(final MainActivityTwo mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivityTwo main = activity;

        AnimatorSet theSet = new AnimatorSet();
        // The wide branch returns early, leaving the decoration views untouched.
        if (main.wideLayout) {
            // With a single value, ObjectAnimator starts from the view's current value, so motion
            // only shows if the views were offset and faded beforehand.
            ObjectAnimator titleMove = ObjectAnimator.ofFloat(main.titleView, "translationX", 0);
            ObjectAnimator titleFade = ObjectAnimator.ofFloat(main.titleView, "alpha", 1);
            // A duration set on the AnimatorSet overrides each child's, so every animator here
            // lasts 500 ms.
            theSet.setDuration(500);
            theSet.playTogether(titleMove, titleFade);
            theSet.start();
            main.animators.add(theSet);
            return;
        }


        // Each view gets a move and a fade, twelve animators in all, started together.
        ObjectAnimator hatMove = ObjectAnimator.ofFloat(main.hat, "translationX", 0);
        ObjectAnimator hatFade = ObjectAnimator.ofFloat(main.hat, "alpha", 1);
        ObjectAnimator starsMove = ObjectAnimator.ofFloat(main.stars, "translationX", 0);
        ObjectAnimator starsFade = ObjectAnimator.ofFloat(main.stars, "alpha", 1);
        ObjectAnimator stickMove = ObjectAnimator.ofFloat(main.stick, "translationX", 0);
        ObjectAnimator stickFade = ObjectAnimator.ofFloat(main.stick, "alpha", 1);
        ObjectAnimator crossStar1Move = ObjectAnimator.ofFloat(main.crossStar1, "translationX", 0);
        ObjectAnimator crossStar1Fade = ObjectAnimator.ofFloat(main.crossStar1, "alpha", 1);
        ObjectAnimator crossStar2Move = ObjectAnimator.ofFloat(main.crossStar2, "translationX", 0);
        ObjectAnimator crossStar2Fade = ObjectAnimator.ofFloat(main.crossStar2, "alpha", 1);
        ObjectAnimator crossStar3Move = ObjectAnimator.ofFloat(main.crossStar3, "translationX", 0);
        ObjectAnimator crossStar3Fade = ObjectAnimator.ofFloat(main.crossStar3, "alpha", 1);
        theSet.setDuration(500);
        theSet.playTogether(hatMove, hatFade, starsMove, starsFade, stickMove, stickFade, crossStar1Move, crossStar1Fade, crossStar2Move, crossStar2Fade, crossStar3Move, crossStar3Fade);
        theSet.start();
        // Added after start, as in the wide branch, so the list holds running sets.
        main.animators.add(theSet);

    }
}
