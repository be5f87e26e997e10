/*
 * Second staggered refresh, posted at 400 ms by DelayedRefreshConsumer; it refreshes crossStar2
 * through MainActivityTwo.refreshItem.
 */
package app.keyboard.ui;

final class SecondRefreshRunnable implements Runnable {

    SecondRefreshRunnable(DelayedRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override public final void run() {
        MainActivityTwo.refreshItem(parent.owner, parent.owner.crossStar2);
    }

    final DelayedRefreshConsumer parent;
}
