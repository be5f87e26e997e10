/*
 * Rx consumer that, unless decorations are stopped, staggers refreshes of the three cross-star
 * items at 0, 400 and 800 ms through the owner's handler.
 */
package app.keyboard.ui;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

final class DelayedRefreshConsumer implements Consumer<Object> {

    DelayedRefreshConsumer(MainActivityTwo owner) {
        this.owner = owner;
    }

    @Override public final void accept(@NonNull Object o) throws Exception {
        // The stop flag is read only here; runnables already posted still run if it changes before
        // their delay ends.
        if (owner.decorationsStopped) {
            return;
        }

        // Staggered refresh of the three items.
        owner.handler.postDelayed(new FirstRefreshRunnable(this), 0);
        owner.handler.postDelayed(new SecondRefreshRunnable(this), 400);
        owner.handler.postDelayed(new ThirdRefreshRunnable(this), 800);
    }

    final MainActivityTwo owner;
}
