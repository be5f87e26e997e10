/*
 * Floats the second cross star, reading the activity and its crossStar2Image from owner only when
 * it runs.
 */
package app.keyboard.ui.sticker;

final class SecondCrossStarFloater
    implements Runnable
{
    final DelayedPostConsumer owner;

    SecondCrossStarFloater(DelayedPostConsumer owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar2Image);
    }
}
