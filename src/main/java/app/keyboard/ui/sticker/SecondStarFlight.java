/*
 * Runnable that, when run, creates a new star on its activity and starts that star's flight,
 * passing false as the flight flag.
 */
package app.keyboard.ui.sticker;

final class SecondStarFlight
    implements Runnable
{
    final StickerCategoryActivity activity;

    SecondStarFlight(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.flyStar(activity.createStar(), false);
    }
}
