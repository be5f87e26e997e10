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
        StickerCategoryActivity.access$2900(owner.activity, owner.activity.crossStar3Image);
    }
}
