package app.keyboard.ui.sticker;

final class FirstTabRefresher implements Runnable
{
    final DelayedPostConsumer owner;

    FirstTabRefresher(DelayedPostConsumer delayedpostconsumer)
    {
        owner = delayedpostconsumer;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.access$2900(owner.activity, owner.activity.crossStar1Image);
    }
}
