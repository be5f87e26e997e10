/*
 * First of three staggered refreshes, posted with no delay by DelayedRefreshConsumer; it refreshes
 * crossStar1 through MainActivityTwo.refreshItem.
 */
package app.keyboard.ui;

final class FirstRefreshRunnable implements Runnable {

    FirstRefreshRunnable(DelayedRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override public final void run() {
        MainActivityTwo.refreshItem(parent.owner, parent.owner.crossStar1);
    }

    final DelayedRefreshConsumer parent;
}
