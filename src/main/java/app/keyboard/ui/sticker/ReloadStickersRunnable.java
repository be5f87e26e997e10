package app.keyboard.ui.sticker;

final class ReloadStickersRunnable
    implements Runnable
{
    final StickerCategoryActivity activity;

    ReloadStickersRunnable(StickerCategoryActivity stickercategoryactivity)
    {
        activity = stickercategoryactivity;
    }

    @Override
    public final void run()
    {
        activity.flyStar(activity.createStar(), true);
    }
}
