/*
 * Each run makes a new star with createStar and launches it; MagicStarFlight does the same with
 * the flag true.
 */
package app.keyboard.ui.sticker;

final class FirstStarFlight implements Runnable {

    final StickerCategoryActivity activity;

    FirstStarFlight(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Launches one star, passing false as flyStar's second argument.
        activity.flyStar(activity.createStar(), false);
    }
}
