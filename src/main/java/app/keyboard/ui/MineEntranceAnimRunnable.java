package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class MineEntranceAnimRunnable implements Runnable {

    MineEntranceAnimRunnable(MineActivity mine) {this.mine = mine;}

    private final MineActivity mine;

    @Override public final void run() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mine.contentView,
                "translationX", 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(mine.contentView,
                "alpha", 1f);

        set.setDuration(500);
        set.play(oa1).with(oa2);
        set.start();
    }
}
