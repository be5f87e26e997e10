package app.keyboard.ui.sticker;

final class ThirdCrossStarFloater
    implements Runnable
{
    final DelayedPostConsumer owner;

    ThirdCrossStarFloater(DelayedPostConsumer delayedpostconsumer)
    {
        owner = delayedpostconsumer;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar3Image);
    }
}
