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
        ObjectAnimator animator1;
        ObjectAnimator animator2;
        ObjectAnimator animator3;
        ObjectAnimator animator4;
        ObjectAnimator animator5;
        ObjectAnimator animator6;
        ObjectAnimator animator7;
        ObjectAnimator animator8;
        ObjectAnimator animator9;
        ObjectAnimator animator10;
        ObjectAnimator animator11;
        ObjectAnimator animator12;

        AnimatorSet theSet = new AnimatorSet();
        if (main.wideLayout) {
            animator10 = ObjectAnimator.ofFloat(main.titleView, "translationX", 0);
            animator11 = ObjectAnimator.ofFloat(main.titleView, "alpha", 1);
            theSet.setDuration(500);
            theSet.playTogether(animator10, animator11);
            theSet.start();
            main.animators.add(theSet);
            return;
        }


        animator10 = ObjectAnimator.ofFloat(main.firstCard, "translationX", 0);
        animator11 = ObjectAnimator.ofFloat(main.firstCard, "alpha", 1);
        animator1 = ObjectAnimator.ofFloat(main.secondCard, "translationX", 0);
        animator2 = ObjectAnimator.ofFloat(main.secondCard, "alpha", 1);
        animator3 = ObjectAnimator.ofFloat(main.thirdCard, "translationX", 0);
        animator4 = ObjectAnimator.ofFloat(main.thirdCard, "alpha", 1);
        animator5 = ObjectAnimator.ofFloat(main.fourthCard, "translationX", 0);
        animator6 = ObjectAnimator.ofFloat(main.fourthCard, "alpha", 1);
        animator7 = ObjectAnimator.ofFloat(main.fifthCard, "translationX", 0);
        animator8 = ObjectAnimator.ofFloat(main.fifthCard, "alpha", 1);
        animator9 = ObjectAnimator.ofFloat(main.sixthCard, "translationX", 0);
        animator12 = ObjectAnimator.ofFloat(main.sixthCard, "alpha", 1);
        theSet.setDuration(500);
        theSet.playTogether(animator10, animator11, animator1, animator2, animator3, animator4, animator5, animator6, animator7, animator8, animator9, animator12);
        theSet.start();
        main.animators.add(theSet);

    }
}
