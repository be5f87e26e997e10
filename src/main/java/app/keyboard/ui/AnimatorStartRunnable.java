/*
 * Wraps an AnimatorSet in a Runnable that starts it, so a delayed start can be posted to a
 * Handler.
 */
package app.keyboard.ui;

import android.animation.AnimatorSet;

final class AnimatorStartRunnable implements Runnable {
    private final AnimatorSet set;

    static Runnable of(final AnimatorSet set) {
        return new AnimatorStartRunnable(set);
    }

    private AnimatorStartRunnable(final AnimatorSet set) {
        this.set = set;
    }

    @Override
    public void run() {
        this.set.start();
    }
}
