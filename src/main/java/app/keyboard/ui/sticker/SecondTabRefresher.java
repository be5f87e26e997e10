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
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar2Image);
    }
}
