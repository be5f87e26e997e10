package app.keyboard.ui.sticker;

final class SecondTabRefresher
    implements Runnable
{
    final DelayedPostConsumer owner;

    SecondTabRefresher(DelayedPostConsumer delayedpostconsumer)
    {
        owner = delayedpostconsumer;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.access$2900(owner.activity, owner.activity.crossStar2Image);
    }
}
