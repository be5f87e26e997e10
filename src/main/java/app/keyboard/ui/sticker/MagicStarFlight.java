/*
 * Each run makes a new star with createStar and launches it with flyStar's flag set to true.
 */
package app.keyboard.ui.sticker;

final class MagicStarFlight
    implements Runnable
{
    final StickerCategoryActivity activity;

    MagicStarFlight(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.flyStar(activity.createStar(), true);
    }
}
