/*
 * Runnable that makes the activity float its third cross star image, reaching the activity through
 * the DelayedPostConsumer it holds.
 */
package app.keyboard.ui.sticker;

final class ThirdCrossStarFloater
    implements Runnable
{
    final DelayedPostConsumer owner;

    ThirdCrossStarFloater(DelayedPostConsumer owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar3Image);
    }
}
