package app.keyboard.ui.sticker;

final class ThirdTabRefresher
    implements Runnable
{
    final DelayedPostConsumer owner;

    ThirdTabRefresher(DelayedPostConsumer delayedpostconsumer)
    {
        owner = delayedpostconsumer;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar3Image);
    }
}
