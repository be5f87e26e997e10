package app.keyboard.ui.sticker;

final class LoadStickersRunnable
    implements Runnable
{
    final StickerCategoryActivity activity;

    LoadStickersRunnable(StickerCategoryActivity stickercategoryactivity)
    {
        activity = stickercategoryactivity;
    }

    @Override
    public final void run()
    {
        activity.flyStar(activity.createStar(), false);
    }
}
