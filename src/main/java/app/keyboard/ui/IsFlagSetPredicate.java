/*
 * Rx filter that ignores the tick value and passes items only while owner.active is true at test
 * time.
 */
package app.keyboard.ui;

final class IsFlagSetPredicate implements io.reactivex.functions.Predicate<Long> {

    IsFlagSetPredicate(MainActivityTwo owner) {
        this.owner = owner;
    }

    final MainActivityTwo owner;

    @Override public final boolean test(Long tick) throws Exception {
        return owner.active;
    }
}
