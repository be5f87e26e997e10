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
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar1Image);
    }
}
