package app.keyboard.ui;

final class IsFlagSetPredicate implements io.reactivex.b.h<Long> {

    IsFlagSetPredicate(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final boolean a() throws Exception {
        return owner.active;
    }
}
