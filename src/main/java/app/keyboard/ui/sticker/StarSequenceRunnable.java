package app.keyboard.ui.sticker;

final class StarSequenceRunnable
    implements Runnable
{
    final StickerCategoryActivity activity;

    StarSequenceRunnable(StickerCategoryActivity stickercategoryactivity)
    {
        activity = stickercategoryactivity;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.playStarSequence(activity);
    }
}
