package app.keyboard.ui;

final class SecondRefreshRunnable implements Runnable {

    SecondRefreshRunnable(DelayedRefreshConsumer parent) {
        this.parent = parent;
    }

    @Override public final void run() {
        MainActivityTwo.refreshItem(parent.owner, parent.owner.fifthCard);
    }

    final DelayedRefreshConsumer parent;
}
