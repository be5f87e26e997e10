/*
 * Last staggered refresh, posted at 800 ms by DelayedRefreshConsumer; it refreshes crossStar3.
 */
package app.keyboard.ui;

final class ThirdRefreshRunnable implements Runnable {

    ThirdRefreshRunnable(DelayedRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override public final void run() {
        MainActivityTwo.refreshItem(parent.owner, parent.owner.crossStar3);
    }

    final DelayedRefreshConsumer parent;
}
