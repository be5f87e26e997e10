/*
 * Floats the category activity's first cross star, reading the activity and image from owner when
 * it runs, not when posted.
 */
package app.keyboard.ui.sticker;

final class FirstCrossStarFloater implements Runnable
{
    final DelayedPostConsumer owner;

    FirstCrossStarFloater(DelayedPostConsumer owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        StickerCategoryActivity.floatStar(owner.activity, owner.activity.crossStar1Image);
    }
}
