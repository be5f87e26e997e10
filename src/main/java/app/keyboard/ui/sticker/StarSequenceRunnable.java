/*
 * Runnable that hands its activity to the static playStarSequence, so that the sequence can be
 * posted to run later.
 */
package app.keyboard.ui.sticker;

final class StarSequenceRunnable
    implements Runnable
{
    final StickerCategoryActivity activity;

    StarSequenceRunnable(StickerCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.playStarSequence(activity);
    }
}
