/*
 * Plays the mine screen's entrance: over 500 ms the content view slides to translationX 0 and
 * fades to alpha 1 together.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class MineEntranceAnimRunnable implements Runnable {

    MineEntranceAnimRunnable(MineActivity mine) {this.mine = mine;}

    private final MineActivity mine;

    @Override public final void run() {
        AnimatorSet set = new AnimatorSet();

        // Given one value, ObjectAnimator starts from the property's current value, so the start
        // offset and alpha are whatever contentView held beforehand.
        ObjectAnimator slide = ObjectAnimator.ofFloat(mine.contentView,
                "translationX", 0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(mine.contentView,
                "alpha", 1f);

        set.setDuration(500);
        set.play(slide).with(fade);
        set.start();
    }
}
