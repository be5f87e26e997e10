package app.keyboard.ui.sticker;

final class ActivityRefreshRunnable
    implements Runnable
{
    final StickerCategoryActivity activity;

    ActivityRefreshRunnable(StickerCategoryActivity stickercategoryactivity)
    {
        activity = stickercategoryactivity;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.playStarSequence(activity);
    }
}
